/*
 * Stand-in for the AppLovin MAX SDK (ad service, not part of this build).
 */
package com.applovin.mediation;

public enum MaxAdFormat {
    BANNER, MREC
}
