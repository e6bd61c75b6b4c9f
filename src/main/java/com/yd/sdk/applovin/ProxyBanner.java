/*
 * Shows a MAX banner in a full-width strip at the bottom of an activity. initBanner must run
 * first: it reads the "banner_id" placement and adds an empty container over the activity's
 * content. showBanner builds, attaches and loads a fresh MaxAdView and schedules message 1 on the
 * main-thread handler, whose callback calls hideBanner and then showBanner. hideBanner cancels
 * that message and tears the view down. The container and the handler are the state both paths
 * share.
 */
package com.yd.sdk.applovin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.oo.sdk.proxy.IBannerAd;
import com.oo.sdk.proxy.listener.IBannerProxyListener;
import com.oo.sdk.utils.DisplayUtil;
import com.oo.sdk.utils.LogUtils;
import com.oo.sdk.utils.PlacementIdUtil;

import java.lang.ref.WeakReference;

/**
 * Bottom-anchored banner. While it is shown, the main-thread handler destroys and rebuilds the
 * MaxAdView every three minutes.
 */
public class ProxyBanner implements IBannerAd {
    private WeakReference<Activity> mWeakReference;
    private String bannerId;

    @Override
    public void initBanner(Activity activity) {
        mWeakReference = new WeakReference<>(activity);

        bannerId = (String) PlacementIdUtil.getPlacements(activity, ProxyConstant.CHANNEL_ALIAS).get("banner_id");

        // 创建布局
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Bottom gravity with a wrap-content height keeps the strip only as tall as the banner,
        // pinned to the lower edge of the screen.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        bannerContainer = new FrameLayout(activity);
        // addContentView layers the container over the existing content instead of replacing it.
        activity.addContentView(bannerContainer, layoutParams);
    }

    private static final int CHECK_NETWORK = 17;

    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 is the rebuild timer. Any other message is consumed with no action,
                // because the callback returns true.
                case 1: {
                    LogUtils.d("显示banner...");
                    hideBanner();
                    showBanner();
                }
                break;
            }

            return true;
        }
    });


    @Override
    public void showBanner() {
        LogUtils.d("showBanner");
        // A banner already shown is destroyed first, so repeated shows never stack views.
        hideBanner();
        // 创建广告
        adView = new MaxAdView(bannerId, mWeakReference.get());
        adView.setListener(maxAdViewAdListener);
        // Width fills the container; height is the value DisplayUtil.dip2px gives for 50 with this
        // activity.
        adView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil.dip2px(mWeakReference.get(), 50)));

        bannerContainer.addView(adView);

        adView.loadAd();
        // 每3分钟重建一次banner
        handler.removeMessages(1);
        // The delay is 3 × 60 × 1000 = 180,000 ms. Removing message 1 first leaves at most one
        // rebuild pending, however often showBanner is called.
        handler.sendEmptyMessageDelayed(1, 3 * 60 * 1000);
    }

    private MaxAdView adView;
    private FrameLayout bannerContainer;

    @Override
    public void hideBanner() {
        // Before initBanner there is no container, so hiding does nothing.
        if (null == bannerContainer) return;

        // A hidden banner stays hidden: the pending rebuild is dropped.
        handler.removeMessages(1);
        bannerContainer.removeAllViews();

        if (adView != null) {
            // Auto-refresh is stopped and the view destroyed so the discarded MaxAdView stops
            // requesting ads; nulling it lets the next show start fresh.
            adView.setVisibility(View.GONE);
            adView.stopAutoRefresh();
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public void setBannerListener(IBannerProxyListener bannerListener) {
        this.mBannerListener = bannerListener;
    }

    private IBannerProxyListener mBannerListener;

    @Override
    public void setBannerContainer(ViewGroup viewGroup, ViewGroup.LayoutParams adSize) {

    }

    private MaxAdViewAdListener maxAdViewAdListener = new MaxAdViewAdListener() {
        @Override
        public void onAdLoaded(MaxAd ad) {
            LogUtils.d("onAdLoaded...");
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            LogUtils.d("onAdDisplayed...");

        }

        @Override
        public void onAdHidden(MaxAd ad) {
            LogUtils.d("onAdHidden...");
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            LogUtils.d("onAdClicked...");
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            // Load failures are only logged, with the error code and waterfall. No retry is
            // scheduled, so the next attempt comes from the three-minute rebuild.
            LogUtils.d("onAdLoadFailed... code:" + error.getCode() + ", msg:" + error.getWaterfall().toString());
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            LogUtils.d("onAdDisplayFailed... code:" + error.getCode() + ", msg:" + error.getWaterfall().toString());

        }

        @Override
        public void onAdCollapsed(MaxAd ad) {

        }

        @Override
        public void onAdExpanded(MaxAd ad) {

        }
    };

}
