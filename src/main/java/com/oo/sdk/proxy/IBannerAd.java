/*
 * Banner contract for a channel proxy: set up once with an activity, given a container and layout
 * params, then shown or hidden on demand.
 */
package com.oo.sdk.proxy;

import android.app.Activity;
import android.view.ViewGroup;
import com.oo.sdk.proxy.listener.IBannerProxyListener;

/**
 * @Description:横幅广告
 */
public interface IBannerAd {

    void initBanner(Activity activity);

    void showBanner();

    void hideBanner();

    void setBannerListener(IBannerProxyListener bannerProxyListener);

    void setBannerContainer(ViewGroup viewGroup, ViewGroup.LayoutParams layoutParams);
}
