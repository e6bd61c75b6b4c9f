package com.oo.sdk.proxy.listener;

/**
 * @Description:插屏原生监听
 */
public interface INativeInsertProxyListener {
}
