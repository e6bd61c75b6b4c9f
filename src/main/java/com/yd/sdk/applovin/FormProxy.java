/*
 * Starts the AppLovin MAX platform and reports readiness to the caller's initialization listener.
 * applicationInit runs with the application context: it clears Facebook data-processing options,
 * requests deferred app-link data, selects MAX mediation and initializes the AppLovin SDK. The
 * SDK's callback then chooses the listener method from the consent-dialog state. initSDK is the
 * per-activity step and reports success at once, holding only a weak reference so the activity is
 * not kept alive.
 */
package com.yd.sdk.applovin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AdSettings;
import com.facebook.applinks.AppLinkData;
import com.oo.sdk.proxy.IFormProxy;
import com.oo.sdk.proxy.listener.IInitSDKListener;
import com.oo.sdk.utils.LogUtils;

import java.lang.ref.WeakReference;

public class FormProxy implements IFormProxy {
    private static final int CHECK_NETWORK = 17;
    private static final boolean PRIVACY_EXIT = true;
    private WeakReference<Activity> weakReference;

    @Override
    public void initSDK(Activity activity, IInitSDKListener initSDKListener) {
        weakReference = new WeakReference<Activity>(activity);
        if (initSDKListener!=null){
            // Success is reported synchronously, before initSDK returns, without waiting for the
            // SDK callback in applicationInit.
            initSDKListener.onInitSuccess();
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return true;
        }
    });

    @Override
    public void applicationInit(Context applicationContext, IInitSDKListener initSDKListener) {
        applicationContext.getSharedPreferences("agreementResult_" + ProxyConstant.CHANNEL_ALIAS, Context.MODE_PRIVATE);

        // An empty options array sets no data-processing restriction in the Facebook Audience
        // Network SDK.
        AdSettings.setDataProcessingOptions(new String[]{});
        // The completion handler ignores the result, so the call only triggers the deferred
        // app-link fetch.
        AppLinkData.fetchDeferredAppLinkData(applicationContext, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {

            }
        });

        //ApplovinMax
        AppLovinSdk.getInstance(applicationContext).setMediationProvider("max");// 这一步很重要，不要遗漏
        // The mediation provider is set on the same SDK instance before initializeSdk, so the SDK
        // starts already in MAX mode.
        AppLovinSdk.initializeSdk(applicationContext,
                new AppLovinSdk.SdkInitializationListener() {
                    @Override
                    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {

                        LogUtils.d("applovin sdk 初始化成功");
                        // When consent applies, the listener gets showDialogAgreement instead of
                        // onInitSuccess, so the caller must finish initialization after the user
                        // answers. The DOES_NOT_APPLY and unknown states both report success.
                        if (configuration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.APPLIES) {
                            // Show user consent dialog
                            LogUtils.d("显示用户同意对话框 ");
                            if (initSDKListener != null) {
                                initSDKListener.showDialogAgreement();
                            }
                        } else if (configuration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.DOES_NOT_APPLY) {
                            // No need to show consent dialog, proceed with initialization
                            LogUtils.d("不需要显示同意对话框，继续初始化");
                            if (initSDKListener != null) {
                                initSDKListener.onInitSuccess();
                            }
                        } else {
                            // Consent dialog state is unknown. Proceed with initialization, but check if the user has given consent.
                            LogUtils.d("同意对话框状态未知。继续初始化，但检查用户是否同意");
                            if (initSDKListener != null) {
                                initSDKListener.onInitSuccess();
                            }
                        }
                    }
                });
    }


}
