/*
 * Shows an AppLovin native ad in a full-width container pinned to the bottom of the activity.
 * initNative builds that container and a MaxNativeAdLoader for the "native_id" placement. The
 * loader's listener swaps each newly loaded ad view into the container. showNative stores the
 * caller's listener and triggers a load, so each request ends in that listener's show or failure
 * callback. onDestroy releases the current ad and then the loader.
 */
package com.yd.sdk.applovin;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.oo.sdk.proxy.INativeAd;
import com.oo.sdk.proxy.listener.INativeAdProxyListener;
import com.oo.sdk.utils.PlacementIdUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ProxyNative implements INativeAd {
    private FrameLayout adContainer;
    private boolean isReady = false;
    private WeakReference<Activity> weakReference;


    private MaxAd nativeAd;
    private MaxNativeAdLoader nativeAdLoader;
    private INativeAdProxyListener mNativeAdProxyListener;

    public void initNative(Activity activity) {
        weakReference = new WeakReference<>(activity);
        // 创建广告LayoutParams
        FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        adContainer = new FrameLayout(activity);
        Map<String, Object> placements = PlacementIdUtil.getPlacements(activity, ProxyConstant.CHANNEL_ALIAS);
        String native_id = (String) placements.get("native_id");
        // The loader must exist before showNative, which only triggers loads on it.
        nativeAdLoader = new MaxNativeAdLoader(native_id, activity);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                // The previous ad is destroyed before the new one is taken, so at most one loaded
                // ad is held; nativeAd is null only before the first successful load.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }
                nativeAd = ad;
                // Clearing the container first keeps exactly one ad view in it across repeated
                // shows.
                adContainer.removeAllViews();
                adContainer.addView(nativeAdView);
                if (mNativeAdProxyListener != null) {
                    // Showing is reported as soon as the view is placed in the container.
                    mNativeAdProxyListener.onNativeShow();
                }
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                if (mNativeAdProxyListener != null) {
                    mNativeAdProxyListener.onNativeShowFailed(error.getCode(), error.getMessage());
                }
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {

            }
        });

        // With WRAP_CONTENT height and bottom gravity, the container takes only the ad view's
        // height at the foot of the screen, over the existing content.
        activity.addContentView(adContainer, adLayoutParams);
    }

    public void showNative(INativeAdProxyListener listener) {
        mNativeAdProxyListener = listener;

        // Before initNative the loader is null, so only the listener is stored.
        if (nativeAdLoader != null) {
            nativeAdLoader.loadAd();
        }
    }

    public boolean isReady() {
        return true;
    }

    public void onDestroy() {
        if (nativeAd != null) {
            // The ad is destroyed through the loader that produced it, so this runs before the
            // loader itself is destroyed.
            nativeAdLoader.destroy(nativeAd);
        }
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
        }
    }

    @Override
    public void loadNative() {

    }
}
