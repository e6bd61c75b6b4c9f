/*
 * Entry point that an ad platform implements, handing out one proxy object per ad format, plus the
 * platform's initialization, account and app-open proxies.
 */
package com.oo.sdk.proxy;

/**
 * @Description:广告平台的接口
 */
public interface IBaseProxyAd {

    IBannerAd getBannerProxyAd();

    IInsertAd getInsertProxyAd();

    INativeInsertAd getNativeInsertProxyAd();

    IInsertVideoAd getInsertVideoProxyAd();

    INativeAd getNativeProxyAd();

    INativeBannerAd getNativeBannerProxyAd();

    IRewardAd getRewardProxyAd();

    ISplashAd getSplashProxyAd();

    IFullVideoAd getFullVideoProxyAd();

    IFormProxy getFormProxy();

    IAccount getAccountProxy();//账号登录接口

    IAppOpen getAppOpenProxy();//开屏广告

}
