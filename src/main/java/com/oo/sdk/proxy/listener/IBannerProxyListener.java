package com.oo.sdk.proxy.listener;

/**
 * @Description:横幅监听
 */
public interface IBannerProxyListener {
}
