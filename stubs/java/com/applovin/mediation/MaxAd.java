/*
 * Stand-in for the AppLovin MAX SDK (ad service, not part of this build).
 */
package com.applovin.mediation;

/**
 * One ad that was served for an ad unit.
 */
public class MaxAd {
    private final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String toString() {
        return "MaxAd{" + adUnitId + "}";
    }
}
