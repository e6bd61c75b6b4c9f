/*
 * Full-screen video contract: set up with an activity, loaded, then shown with a listener passed
 * per show, plus a readiness query.
 */
package com.oo.sdk.proxy;

import android.app.Activity;
import com.oo.sdk.proxy.listener.IFullVideoProxyListener;

/**
 * @Description:全屏视频
 */
public interface IFullVideoAd {

    void initFullVideo(Activity activity);

    void loadFullVideo();

    void showFullVideo(IFullVideoProxyListener fullVideoProxyListener);

    boolean isReady();
}
