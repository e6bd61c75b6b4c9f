/*
 * Entry screen that runs BusinessAd's application init and then opens the game's main activity,
 * whose class name is read from the "game_main" application meta-data. Init success, init failure
 * and either answer to the privacy dialog all end in startMainActivity. A dialog answer is first
 * forwarded through BusinessAd.privacy. The hasEnterGame flag keeps the game from being launched
 * more than once.
 */
package com.oo.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.oo.sdk.commonlibrary.DialogAgreement;
import com.oo.sdk.proxy.listener.IInitSDKListener;
import com.oo.sdk.utils.IdentifierGetter;
import com.oo.sdk.utils.PlacementIdUtil;
import com.safedk.android.utils.Logger;

import top.niunaijun.pushnews.Newsoogm;

public class NoticeSplashActivity extends Activity {

    /**
     * Checked and set only inside the UI-thread runnable in startMainActivity, so repeated
     * callbacks launch the game once.
     */
    boolean hasEnterGame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Newsoogm.supoortsystem(this);
        super.onCreate(savedInstanceState);
        // An instance that is not the root of its task was started on top of an existing task, so
        // it finishes at once instead of initializing again.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        setContentView(IdentifierGetter.getLayoutIdentifier(this, "activity_notice"));
        String channel = (String) PlacementIdUtil.getOtherPlacements(this).get("channel");
        if (channel.contains("m233")) {
            initSDK();
        } else {
            initSDK();
        }


    }

    /**
     * SDK初始化
     */
    private void initSDK() {
        // The application context is passed, and the success and failure callbacks move to the UI
        // thread before continuing.
        BusinessAd.getInstance().applicationInit(getApplication(), new IInitSDKListener() {
            @Override
            public void onInitSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initSplash();
                    }
                });

            }

            @Override
            public void onInitFailed(int code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initSplash();
                    }
                });

            }

            @Override
            public void showDialogAgreement() {
                //隐私协议
                DialogAgreement.show(NoticeSplashActivity.this, new DialogAgreement.AgreementListener() {
                    @Override
                    public void agree() {
                        // The choice goes to the account proxy first, and the flow then continues
                        // to the game whether the user agreed or not.
                        BusinessAd.getInstance().privacy(NoticeSplashActivity.this, true);
                        initSplash();
                    }

                    @Override
                    public void disagree() {
                        BusinessAd.getInstance().privacy(NoticeSplashActivity.this, false);
                        initSplash();
                    }
                });
            }
        });

    }

    private void initSplash() {
        startMainActivity();


    }


    public void startMainActivity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(hasEnterGame){
                        return;
                    }
                    // GET_META_DATA is needed for metaData to be filled in.
                    ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                    if(applicationInfo == null){
                        return;
                    }
                    // String.valueOf turns a missing key into the class name "null"; starting that
                    // throws, the catch below logs it, and this activity stays open.
                    String clazz = String.valueOf(applicationInfo.metaData.getString("game_main"));
                    ComponentName componentName = new ComponentName(getPackageName(), clazz);
                    Intent intent = new Intent();
                    //设置启动动作
                    intent.setAction(Intent.ACTION_MAIN);
                    //设置启动分类
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setComponent(componentName);
                    safedk_NoticeSplashActivity_startActivity(NoticeSplashActivity.this, intent);
                    finish();
                    // Set only after the start succeeded, so a failed attempt leaves it false and
                    // a later callback can try again.
                    hasEnterGame = true;
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

            }
        });

    }

    // SafeDK-instrumented startActivity call
    private static void safedk_NoticeSplashActivity_startActivity(NoticeSplashActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/oo/sdk/NoticeSplashActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }


}
