/*
 * Shows an AppLovin MREC banner as an interstitial. initInsert reads the "insert_id" placement and
 * builds a hidden full-screen FrameLayout over the activity content, with a centred 300x250 dp ad
 * view inside it. showInsert stores the caller's listener, reveals the overlay and requests an ad.
 * The shared MaxAdViewAdListener then passes display, click and failure events to that listener,
 * and hides the overlay again on close or load failure. Every step uses the rootLayout, adView and
 * listener fields, so initInsert has to run before showInsert can do anything.
 */
package com.yd.sdk.applovin;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.oo.sdk.proxy.IInsertAd;
import com.oo.sdk.proxy.listener.IInsertProxyListener;
import com.oo.sdk.utils.LogUtils;
import com.oo.sdk.utils.PlacementIdUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Interstitial slot shown as an MREC banner view centred in an overlay over the whole screen.
 * showInsert shows the overlay and starts a load, and the view appears once the load completes; a
 * tap around the ad, or a failed load, hides the overlay again.
 */
public class ProxyInsert implements IInsertAd {
    /**
     * Set by showInsert and replaced on each call; every callback skips it while it is still null.
     */
    private IInsertProxyListener mInsertProxyListener;
    private FrameLayout rootLayout;
    private MaxAdView adView;
    private WeakReference<Activity> weakReference;
    @Override
    public void loadInsert() {

    }

    @Override
    public void initInsert(Activity activity) {
        // The activity is held weakly, but the ad view below is built while the activity parameter
        // is still strongly referenced, so get() returns it there.
        weakReference = new WeakReference<>(activity);
        Map<String, Object> placements = PlacementIdUtil.getPlacements(activity, ProxyConstant.CHANNEL_ALIAS);
        String insertId = (String) placements.get("insert_id");
        //计算广告尺寸
        int width = AppLovinSdkUtils.dpToPx(activity,300);
        // dpToPx scales by the screen density, for example 300 dp at a density of 2.0 gives 600 px
        // and 250 dp gives 500 px.
        int height = AppLovinSdkUtils.dpToPx(activity,250);
        //创建广告LayoutParams
        FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT in both directions makes the overlay cover the whole content area, so any
        // tap outside the ad lands on rootLayout.
        adLayoutParams.gravity = Gravity.CENTER;
        //创建居中的广告容器
        rootLayout = new FrameLayout(activity);
        // Hidden until showInsert; a tap on it around the ad closes the insert.
        rootLayout.setVisibility(View.GONE);
        // Passing null is harmless because onAdHidden never reads its MaxAd argument.
        rootLayout.setOnClickListener(v -> maxAdViewAdListener.onAdHidden(null));
        activity.addContentView(rootLayout, adLayoutParams);

        //创建广告
        adView = new MaxAdView(insertId, MaxAdFormat.MREC, weakReference.get());
        adView.setListener(maxAdViewAdListener);
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                width, height);
        adParams.gravity = Gravity.CENTER;
        adView.setLayoutParams(adParams);
        // The ad view keeps its fixed pixel size and centred gravity inside the full-screen
        // overlay.
        rootLayout.addView(adView);
    }

    @Override
    public void showInsert(IInsertProxyListener listener) {
        mInsertProxyListener = listener;

        // Shows the overlay and starts a load. onInsertShow is reported later from onAdDisplayed.
        // Before initInsert, adView is null, so only the listener is stored.
        if (adView !=null){
            // The overlay turns visible before the load finishes, so it already catches taps while
            // the ad is still loading.
            rootLayout.setVisibility(View.VISIBLE);
            adView.loadAd();
        }
    }

    @Override
    public boolean isReady() {
        // Reports ready without checking any load state, because showInsert starts its own load on
        // each call.
        return true;
    }



    private MaxAdViewAdListener  maxAdViewAdListener = new MaxAdViewAdListener() {
        @Override
        public void onAdDisplayed(MaxAd ad) {
            LogUtils.d("插屏广告展示");
            if (mInsertProxyListener != null) {
                mInsertProxyListener.onInsertShow();
            }

        }

        @Override
        public void onAdHidden(MaxAd ad) {
            LogUtils.d("插屏广告被关闭");
            // Hiding the overlay also removes the ad view from sight, since it is a child of
            // rootLayout.
            rootLayout.setVisibility(View.GONE);
            if (mInsertProxyListener != null) {
                mInsertProxyListener.onInsertClose();
            }

            // loadInsert has an empty body, so closing starts no request; the next load comes from
            // the next showInsert.
            loadInsert();
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            LogUtils.d("插屏广告被点击");
            if (mInsertProxyListener != null) {
                mInsertProxyListener.onInsertClick();
            }

        }

        // Nothing is needed on load: initInsert already attached the view and showInsert already
        // made it visible.
        @Override
        public void onAdLoaded(MaxAd ad) {

        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            LogUtils.d(String.format("插屏加载失败: code: %1d,  msg: %2s", error.getCode(), error.getWaterfall().toString()));
            rootLayout.setVisibility(View.GONE);
            if (mInsertProxyListener != null) {
                // A load failure is reported as a show failure, because in this class only
                // showInsert starts a load.
                mInsertProxyListener.onInsertShowFailed(error.getCode(), error.getMessage());
            }


        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            // Unlike a load failure, this path leaves the overlay's visibility unchanged.
            LogUtils.d(String.format("插屏显示失败: code: %1d,  msg: %2s", error.getCode(), error.getMessage()));
            if (mInsertProxyListener != null) {
                mInsertProxyListener.onInsertShowFailed(error.getCode(), error.getMessage());
            }
        }

        @Override
        public void onAdExpanded(MaxAd ad) {

        }

        @Override
        public void onAdCollapsed(MaxAd ad) {

        }
    };
}
