/*
 * Native ad contract: set up with an activity, loaded, then shown with a listener passed in at
 * show time.
 */
package com.oo.sdk.proxy;

import android.app.Activity;
import com.oo.sdk.proxy.listener.INativeAdProxyListener;

/**
 * @Description:原生广告
 */
public interface INativeAd {

    void initNative(Activity activity);

    void loadNative();

    void showNative(INativeAdProxyListener nativeAdProxyListener);
}
