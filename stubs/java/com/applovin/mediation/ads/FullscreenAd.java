/*
 * Stand-in for the AppLovin MAX SDK (ad service, not part of this build): what its full-screen ads
 * share. A load answers on the main looper, failing as MaxError.forLoad says; a show of a loaded
 * ad displays it and hides it again, after which a new load is needed.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

abstract class FullscreenAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final Context context;
    private MaxAdListener listener;
    private MaxAd loadedAd;

    FullscreenAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxError error = MaxError.forLoad(context, adUnitId);
        mainHandler.post(() -> {
            if (error != null) {
                loadedAd = null;
                if (listener != null) listener.onAdLoadFailed(adUnitId, error);
            } else {
                loadedAd = new MaxAd(adUnitId);
                if (listener != null) listener.onAdLoaded(loadedAd);
            }
        });
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(String placement) {
        mainHandler.post(() -> {
            MaxAd ad = loadedAd;
            loadedAd = null;
            if (listener == null) {
                return;
            }
            if (ad == null) {
                listener.onAdDisplayFailed(new MaxAd(adUnitId), new MaxError(MaxError.AD_NOT_READY, "Ad is not ready", adUnitId));
                return;
            }
            listener.onAdDisplayed(ad);
            onWatched(ad, listener);
            listener.onAdHidden(ad);
        });
    }

    /**
     * Called between display and hide, once the ad has been watched to its end.
     */
    void onWatched(MaxAd ad, MaxAdListener listener) {
    }
}
