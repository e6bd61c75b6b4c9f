/*
 * Splash ad contract: set up with an activity, given a listener and a container with layout
 * params, then loaded and shown; it also receives resume, pause, destroy and permission-result
 * callbacks with the same parameters as the activity methods.
 */
package com.oo.sdk.proxy;

import android.app.Activity;
import android.view.ViewGroup;
import com.oo.sdk.proxy.listener.ISplashProxyListener;

/**
 * @Description:开屏广告
 */
public interface ISplashAd {

    void initSplash(Activity activity);

    void loadSplash();

    void showSplash();

    void setSplashListener(ISplashProxyListener splashProxyListener);

    void setSplashContainer(ViewGroup container, ViewGroup.LayoutParams layoutParams);

    void onResume();

    void onPause();

    void onDestroy();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
