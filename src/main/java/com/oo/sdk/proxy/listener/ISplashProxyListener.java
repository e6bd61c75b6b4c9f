package com.oo.sdk.proxy.listener;

/**
 * @Description:开屏监听
 */
public interface ISplashProxyListener {
}
