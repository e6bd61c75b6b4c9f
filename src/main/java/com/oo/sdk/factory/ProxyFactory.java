package com.oo.sdk.factory;

import com.oo.sdk.proxy.IBaseProxyAd;
import com.yd.sdk.applovin.ProxyAd;
import com.yd.sdk.applovin.ProxyConstant;

/**
 * Picks the channel proxy named by the "channel" placement.
 */
public class ProxyFactory {

    /**
     * @return the proxy of that channel, or null when this build has none for it
     */
    public static IBaseProxyAd getProxy(String channel) {
        if (ProxyConstant.CHANNEL_ALIAS.equals(channel)) {
            return ProxyAd.getInstance();
        }
        return null;
    }
}
