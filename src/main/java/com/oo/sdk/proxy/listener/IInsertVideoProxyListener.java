package com.oo.sdk.proxy.listener;

/**
 * @Description:插屏视频监听
 */
public interface IInsertVideoProxyListener {
}
