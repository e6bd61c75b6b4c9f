/*
 * Runs the splash screen with an AppLovin MAX app-open ad. initSplash inflates the splash layout
 * and creates the ad for the "splash_id" placement, with this object as its listener. loadSplash
 * requests the ad after 3 s, and showSplash checks 10 s after it is called whether the ad can be
 * shown. Every ending (ad closed, load or display failure, nothing ready) goes through actionHome.
 * The canJump flag, set by onResume and cleared by onPause, holds actionHome back until the
 * activity is in the foreground.
 */
package com.yd.sdk.applovin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleObserver;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;
import com.oo.sdk.proxy.ISplashAd;
import com.oo.sdk.proxy.listener.ISplashProxyListener;
import com.oo.sdk.utils.IdentifierGetter;
import com.oo.sdk.utils.PlacementIdUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Splash host. When the app-open ad closes or fails, or none is ready to show, it starts the
 * activity named by the "game_main" meta-data and finishes the splash activity.
 */
public class ProxySplash implements ISplashAd, LifecycleObserver , MaxAdListener {
    private WeakReference<Activity> weakReference;

    private ISplashProxyListener  splashProxyListener;
    private MaxAppOpenAd appOpenAd;
    private FrameLayout adContainer;

    /**
     * Starts false, so the first onResume only arms it without leaving the splash.
     */
    private boolean canJump = false;
    private Context context;
    private FrameLayout mContainerView;

    @Override
    public void initSplash(Activity activity) {
        activity.setContentView(IdentifierGetter.getLayoutIdentifier(activity, "layout_splash"));
        mContainerView = activity.findViewById(IdentifierGetter.getIDIdentifier(activity, "container_splash_ad_view"));
        weakReference = new WeakReference<>(activity);

        Map<String, Object> placements = PlacementIdUtil.getPlacements(activity, ProxyConstant.CHANNEL_ALIAS);
         String openId = (String) placements.get("splash_id");
        // The ad is built here but only requested by loadSplash, so initSplash must come first.
        appOpenAd = new MaxAppOpenAd(openId, activity);
        appOpenAd.setListener(this);
    }

    @Override
    public void loadSplash() {
        // A main-looper handler runs the load on the UI thread whichever thread calls loadSplash.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                appOpenAd.loadAd();
                 }
        }, 3000);

    }

    @Override
    public void showSplash() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 10 s after showSplash. It does nothing if the activity is gone or
                // finishing; with no ad ready to show, it leaves the splash.
                if (weakReference.get() == null  || weakReference.get().isFinishing()) {
                    return;
                }
                // Without an ad object or an initialized SDK, the splash is left at once instead
                // of waiting for ad callbacks.
                if (appOpenAd == null || !AppLovinSdk.getInstance(weakReference.get()).isInitialized()) {
                    actionHome(0L);
                    return;
                }

                if (appOpenAd.isReady()) {
                    // Once shown, the ad's onAdHidden or onAdDisplayFailed callback leaves the
                    // splash.
                    appOpenAd.showAd();
                } else {
                    actionHome(0L);
                }
            }
        }, 10000);

    }

    @Override
    public void setSplashListener(ISplashProxyListener listener) {
        this.splashProxyListener = listener;
    }

    @Override
    public void setSplashContainer(ViewGroup container, ViewGroup.LayoutParams adParams) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }


    //生命周期
    @Override
    public void onResume() {
        // The flag can only be true here if actionHome ran while the activity was paused, so that
        // deferred jump is carried out now.
        if (canJump){
            actionHome(0L);
        }
        canJump = true;
    }

    @Override
    public void onPause() {
        // Clearing the flag makes any actionHome call during the pause defer to the next onResume.
        canJump = false;
    }

    /**
     * Trace with the ad full screen: onPause clears canJump, then onAdHidden calls this, which
     * only sets the flag and returns. The next onResume sees the flag set and calls again with 0
     * ms, which starts the game. If onResume comes before onAdHidden, it sets the flag and the
     * later call goes straight through after 10 ms.
     */
    private void actionHome(Long pause) {
        if (!canJump){
            canJump = true;
            return;
        }

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                if (adContainer != null){
                    adContainer.removeAllViews();
                    adContainer = null;
                }

                // 准备应用参数
                try {
                    // GET_META_DATA is needed, otherwise the returned ApplicationInfo would not
                    // have its metaData filled in.
                    ApplicationInfo appInfo = weakReference.get().getPackageManager().getApplicationInfo(weakReference.get().getPackageName(),
                            PackageManager.GET_META_DATA);

                    if (appInfo == null) {
                        return;
                    }
                    // The target activity's class name comes from the manifest's "game_main"
                    // meta-data and is resolved in this app's own package.
                    String gameActivity = String.valueOf(appInfo.metaData.getString("game_main"));
                    ComponentName componentName = new ComponentName(weakReference.get().getPackageName(), gameActivity);
                    Intent intent = new Intent();
                    //设置Intent的action
                    intent.setAction(Intent.ACTION_MAIN);
                    //设置Intent的category
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    //设置Intent的组件
                    intent.setComponent(componentName);
                    weakReference.get().startActivity(intent);
                    // Finishing right after starting the game keeps the splash activity out of the
                    // back stack.
                    weakReference.get().finish();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }, pause);
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {

    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        // A close, a load failure and a display failure all end the splash the same way, after a
        // 10 ms delay.
        actionHome(10L);

    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        actionHome(10L);
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        actionHome(10L);
    }
}
