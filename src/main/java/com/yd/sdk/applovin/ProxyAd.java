/*
 * Exposes the AppLovin platform's ad proxies through one shared ProxyAd instance. Each getter
 * reads a field of the single ProxyAdHolder enum constant, whose constructor builds every proxy
 * when the enum is first used. JVM class initialization makes that construction happen exactly
 * once, even across threads. Formats this platform lacks (native, native banner, native insert and
 * splash) come back as null, so callers must check before use.
 */
package com.yd.sdk.applovin;

import com.oo.sdk.proxy.IAccount;
import com.oo.sdk.proxy.IAppOpen;
import com.oo.sdk.proxy.IBannerAd;
import com.oo.sdk.proxy.IBaseProxyAd;
import com.oo.sdk.proxy.IFormProxy;
import com.oo.sdk.proxy.IFullVideoAd;
import com.oo.sdk.proxy.IInsertAd;
import com.oo.sdk.proxy.IInsertVideoAd;
import com.oo.sdk.proxy.INativeAd;
import com.oo.sdk.proxy.INativeBannerAd;
import com.oo.sdk.proxy.INativeInsertAd;
import com.oo.sdk.proxy.IRewardAd;
import com.oo.sdk.proxy.ISplashAd;

public class ProxyAd implements IBaseProxyAd {
    /**
     * Created eagerly during class initialization; the private constructor keeps getInstance the
     * only way to obtain it.
     */
    private static final ProxyAd PROXY_AD = new ProxyAd();

    private ProxyAd() {
    }

    public static ProxyAd getInstance() {
        return PROXY_AD;
    }

    @Override
    public IBannerAd getBannerProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.bannerAd;
    }

    @Override
    public IInsertAd getInsertProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.insertAd;
    }

    @Override
    public INativeInsertAd getNativeInsertProxyAd() {
        return null;
    }

    @Override
    public IInsertVideoAd getInsertVideoProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.insertVideoAd;
    }

    @Override
    public INativeAd getNativeProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.nativeAd;
    }

    @Override
    public INativeBannerAd getNativeBannerProxyAd() {
        return null;
    }

    @Override
    public IRewardAd getRewardProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.rewardAd;
    }

    @Override
    public ISplashAd getSplashProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.splashAd;
    }

    @Override
    public IFullVideoAd getFullVideoProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.fullVideoAd;
    }

    @Override
    public IFormProxy getFormProxy() {
        return ProxyAdHolder.PROXYADHOLDER.formProxy;
    }

    private enum ProxyAdHolder {
        /**
         * Arguments follow the constructor's order, not the field order: form, banner, insert,
         * reward, full video, insert video, native, splash, account, app open. The two nulls are
         * therefore native and splash.
         */
        PROXYADHOLDER(new FormProxy(), new ProxyBanner(), new ProxyInsert(), new ProxyReward(), new ProxyFullVideo(), new ProxyInsertVideo(), null, null, new ProxyAccount(), new ProxyAppOpen());
        public IBannerAd bannerAd;
        public IInsertAd insertAd;
        public IRewardAd rewardAd;
        public IFullVideoAd fullVideoAd;
        public IInsertVideoAd insertVideoAd;
        public INativeAd nativeAd;
        public ISplashAd splashAd;
        public IFormProxy formProxy;
        public IAccount account;
        public IAppOpen appOpen;

        /**
         * Parameters are matched to fields by name, so reordering the field declarations is
         * harmless, but reordering the parameters requires updating the constant above.
         */
        ProxyAdHolder(IFormProxy formProxy, IBannerAd bannerAd, IInsertAd insertAd, IRewardAd rewardAd, IFullVideoAd fullVideoAd, IInsertVideoAd insertVideoAd, INativeAd nativeAd, ISplashAd splashAd, IAccount account, IAppOpen appOpen) {
            this.formProxy = formProxy;
            this.bannerAd = bannerAd;
            this.insertAd = insertAd;
            this.insertVideoAd = insertVideoAd;
            this.rewardAd = rewardAd;
            this.fullVideoAd = fullVideoAd;
            this.nativeAd = nativeAd;
            this.splashAd = splashAd;
            this.account = account;
            this.appOpen = appOpen;
        }
    }

    @Override
    public IAccount getAccountProxy() {
        return ProxyAdHolder.PROXYADHOLDER.account;
    }

    @Override
    public IAppOpen getAppOpenProxy() {
        return ProxyAdHolder.PROXYADHOLDER.appOpen;
    }
}
