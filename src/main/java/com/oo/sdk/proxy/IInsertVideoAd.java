/*
 * Interstitial video contract: set up with an activity, loaded, then shown with a listener passed
 * per show, plus a readiness query.
 */
package com.oo.sdk.proxy;

import android.app.Activity;
import com.oo.sdk.proxy.listener.IInsertVideoProxyListener;

/**
 * @Description:插屏视频
 */
public interface IInsertVideoAd {

    void initInsertVideo(Activity activity);

    void loadInsertVideo();

    void showInsertVideo(IInsertVideoProxyListener insertVideoProxyListener);

    boolean isReady();
}
