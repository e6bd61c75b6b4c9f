/*
 * Lifecycle for an app-open ad: initialize with an activity, load it, check readiness, then show
 * it with a listener that receives display events.
 */
package com.oo.sdk.proxy;

import android.app.Activity;

import com.oo.sdk.proxy.listener.IAppOpenProxyListener;

/**
 * @Description:开屏广告
 */
public interface IAppOpen {

    /**
     * 初始化广告
     *
     * @param activity
     */
    void initAppOpen(Activity activity);

    void loadAppOpen();

    /**
     * 展示
     *
     * @param appOpenProxyListener
     */
    void showAppOpen(IAppOpenProxyListener appOpenProxyListener);

    /**
     * 表示广告是否进行了加载
     *
     * @return
     */
    boolean isReady();

}
