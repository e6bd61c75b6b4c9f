/*
 * Channel alias used to name the agreement preferences and to look up placement ids.
 */
package com.yd.sdk.applovin;

public interface ProxyConstant {
    String CHANNEL_ALIAS = "applovin";
}
