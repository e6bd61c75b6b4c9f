/*
 * Wraps a MAX app-open ad. initAppOpen must run first: it reads the "app_open_id" placement for
 * the applovin channel and builds the ad with its listener. loadAppOpen and showAppOpen then drive
 * the ad. The listener reloads it after it is hidden or fails to display, so a fresh ad is
 * prepared for the next show.
 */
package com.yd.sdk.applovin;

import android.app.Activity;

import androidx.lifecycle.LifecycleObserver;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;
import com.oo.sdk.proxy.IAppOpen;
import com.oo.sdk.proxy.listener.IAppOpenProxyListener;
import com.oo.sdk.utils.LogUtils;
import com.oo.sdk.utils.PlacementIdUtil;

import java.lang.ref.WeakReference;

public class ProxyAppOpen implements LifecycleObserver, IAppOpen {
    private WeakReference<Activity> weakReference;
    private String appOpenId;
    private MaxAppOpenAd appOpenAd;

    @Override
    public void initAppOpen(Activity activity) {
        weakReference = new WeakReference<>(activity);

        appOpenId = (String) PlacementIdUtil.getPlacements(activity, ProxyConstant.CHANNEL_ALIAS).get("app_open_id");
        appOpenAd = new MaxAppOpenAd(appOpenId, weakReference.get());
        appOpenAd.setListener(maxAdListener);
    }

    @Override
    public void loadAppOpen() {
        // Skips the request when an ad is already loaded, and does nothing before initAppOpen.
        if (null != appOpenAd && !appOpenAd.isReady()) appOpenAd.loadAd();
    }

    @Override
    public void showAppOpen(IAppOpenProxyListener appOpenProxyListener) {

        // The null check comes first, so a call before initAppOpen returns before the still-null
        // weakReference is dereferenced. Showing is also refused until the AppLovin SDK reports
        // that it is initialized.
        if (null == appOpenAd || !AppLovinSdk.getInstance(weakReference.get()).isInitialized())
            return;

        if (null != appOpenAd) {
            appOpenAd.showAd();
        } else {
            appOpenAd.loadAd();
        }
    }


    @Override
    public boolean isReady() {
        return true;
    }


    private MaxAdListener maxAdListener = new MaxAdListener() {
        @Override
        public void onAdLoaded(MaxAd ad) {
            LogUtils.d("ProxyInsertVideo onAdLoaded ");
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            LogUtils.d("ProxyInsertVideo onAdDisplayed ");
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            LogUtils.d("ProxyInsertVideo onAdHidden ");
            // Reloading on hide queues the next ad as soon as this one closes.
            if (null != appOpenAd) {
                appOpenAd.loadAd();
            }
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            LogUtils.d("ProxyInsertVideo onAdClicked ");
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            // A load failure is only logged; no retry is scheduled here, unlike after a hide or a
            // display failure.
            LogUtils.d("ProxyInsertVideo onAdLoadFailed -> code:" + error.getCode() + ", msg:" + error.getMessage());
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            LogUtils.d("ProxyAppOpen onAdDisplayFailed -> code:" + error.getCode() + ", msg:" + error.getMessage());
            if (null != appOpenAd) {
                appOpenAd.loadAd();
            }
        }
    };
}
