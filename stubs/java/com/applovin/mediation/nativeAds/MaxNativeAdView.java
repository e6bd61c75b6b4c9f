/*
 * Stand-in for the AppLovin MAX SDK (ad service, not part of this build).
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * A served native ad, shown as one solid placeholder colour.
 */
public class MaxNativeAdView extends View {
    public MaxNativeAdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(76, 175, 80));
    }
}
