/*
 * Grid-style native banner contract: set up with an activity, shown and hidden on demand, with a
 * listener set separately from showing.
 */
package com.oo.sdk.proxy;

import android.app.Activity;
import com.oo.sdk.proxy.listener.INativeBannerProxyListener;

/**
 * @Description:九宫格广告
 */
public interface INativeBannerAd {

    void initNativeBanner(Activity activity);

    void showNativeBanner();

    void hideNativeBanner();

    void setNativeBannerListener(INativeBannerProxyListener nativeBannerProxyListener);
}
