/*
 * Stand-in for the AppLovin MAX SDK (ad service, not part of this build).
 */
package com.applovin.mediation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MaxError {
    public static final int INVALID_AD_UNIT_ID = -5603;
    public static final int NO_NETWORK = -1009;
    public static final int AD_NOT_READY = -24;

    private final int code;
    private final String message;
    private final String waterfall;

    public MaxError(int code, String message, String adUnitId) {
        this.code = code;
        this.message = message;
        this.waterfall = "load of ad unit '" + adUnitId + "' failed: " + message;
    }

    /**
     * Why a load of that ad unit fails on this device now, or null when it can be served.
     */
    public static MaxError forLoad(Context context, String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return new MaxError(INVALID_AD_UNIT_ID, "Ad unit id is empty", adUnitId);
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return new MaxError(NO_NETWORK, "No network connection", adUnitId);
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * What the load went through; never null.
     */
    public String getWaterfall() {
        return waterfall;
    }
}
