package com.oo.sdk.proxy.listener;

/**
 * @Description:九宫格监听
 */
public interface INativeBannerProxyListener {
}
