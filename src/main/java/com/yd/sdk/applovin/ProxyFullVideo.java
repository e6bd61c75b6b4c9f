/*
 * Wraps a MAX interstitial used as the full-screen video ad. initFullVideo reads the
 * "full_video_id" placement and builds the ad, and loadFullVideo and showFullVideo then drive it.
 * The shared listener reports events to the last listener passed to showFullVideo. The ad reloads
 * itself after closing or failing to display, and retries failed loads with exponential backoff
 * tracked in retryAttempt.
 */
package com.yd.sdk.applovin;

import android.app.Activity;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.oo.sdk.proxy.IFullVideoAd;
import com.oo.sdk.proxy.listener.IFullVideoProxyListener;
import com.oo.sdk.utils.LogUtils;
import com.oo.sdk.utils.PlacementIdUtil;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class ProxyFullVideo implements IFullVideoAd {

    private WeakReference<Activity> weakReference;
    private MaxInterstitialAd interstitialAd;
    /**
     * Count of consecutive load failures since the last successful load; it sets the backoff
     * exponent.
     */
    private int retryAttempt;

    @Override
    public void initFullVideo(Activity activity) {
        weakReference = new WeakReference<>(activity);
        String interstitialAdUnitId = (String) PlacementIdUtil.getPlacements(activity, ProxyConstant.CHANNEL_ALIAS).get("full_video_id");

        interstitialAd = new MaxInterstitialAd(interstitialAdUnitId, weakReference.get());

        interstitialAd.setListener(maxAdListener);
    }

    @Override
    public void loadFullVideo() {
        LogUtils.d("加载全屏视频");
        if(interstitialAd!=null)
            interstitialAd.loadAd();
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public void showFullVideo(IFullVideoProxyListener fullVideoProxyListener) {
        // The listener is stored before the readiness check, so even when no ad is ready it still
        // receives later callbacks, including failures from background reloads.
        this.mFullVideoProxyListener = fullVideoProxyListener;
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }

    private IFullVideoProxyListener mFullVideoProxyListener;

    private MaxAdListener maxAdListener = new MaxAdListener() {
        @Override
        public void onAdLoaded(MaxAd ad) {
            LogUtils.d("插屏广告onAdLoaded");

            // Reset retry attempt
            retryAttempt = 0;
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            LogUtils.d("插屏广告展示");
            if (mFullVideoProxyListener != null) {
                mFullVideoProxyListener.onAdShow();
            }
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            LogUtils.d("插屏广告被关闭");
            if (mFullVideoProxyListener != null) {
                mFullVideoProxyListener.onAdClose();
            }
            // Reloading right after close prepares the next ad for the following show.
            loadFullVideo();
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            LogUtils.d("插屏广告被点击");
            if (mFullVideoProxyListener != null) {
                mFullVideoProxyListener.onAdClick();
            }
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            LogUtils.d(String.format("插屏加载失败: code: %1d,  msg: %2s",error.getCode(),adUnitId));
            if (mFullVideoProxyListener != null) {
                mFullVideoProxyListener.onAdShowFailed(error.getCode(), error.getMessage());
            }

            // 按指数退避延迟重试加载，最长64秒
            retryAttempt++;
            // The delay is 2^min(6, attempts) seconds: attempts 1, 2 and 3 give 2, 4 and 8 s, and
            // attempt 6 and above stay at 64 s (64,000 ms).
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
            // Handler() binds to the looper of the thread running this callback, so the retry runs
            // on that thread.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    loadFullVideo();
                }
            }, delayMillis);
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            LogUtils.d(String.format("插屏显示失败: code: %1d,  msg: %2s",error.getCode(),error.getMessage()));
            if (mFullVideoProxyListener != null) {
                mFullVideoProxyListener.onAdShowFailed(error.getCode(), error.getMessage());
            }

            // Display failures reload immediately, without backoff and without touching
            // retryAttempt.
            loadFullVideo();
        }
    };


}
