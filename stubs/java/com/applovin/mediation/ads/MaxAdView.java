/*
 * Stand-in for the AppLovin MAX SDK's banner and MREC view (ad service, not part of this build): a
 * loaded ad shows as one solid placeholder colour, a different one for each format.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends View {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdViewAdListener listener;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Activity activity) {
        this(adUnitId, MaxAdFormat.BANNER, activity);
    }

    public MaxAdView(String adUnitId, MaxAdFormat format, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxError error = MaxError.forLoad(getContext(), adUnitId);
        mainHandler.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (error != null) {
                listener.onAdLoadFailed(adUnitId, error);
                return;
            }
            MaxAd ad = new MaxAd(adUnitId);
            listener.onAdLoaded(ad);
            setBackgroundColor(format == MaxAdFormat.MREC ? Color.rgb(255, 152, 0) : Color.rgb(33, 150, 243));
            listener.onAdDisplayed(ad);
        });
    }

    /**
     * Nothing refreshes by itself here, so there is nothing to stop.
     */
    public void stopAutoRefresh() {
    }

    public void destroy() {
        destroyed = true;
        setBackground(null);
    }
}
