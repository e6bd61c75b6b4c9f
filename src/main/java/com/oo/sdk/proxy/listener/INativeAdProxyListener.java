/*
 * Callbacks for one native ad show: shown, failed with code and message, closed or clicked.
 */
package com.oo.sdk.proxy.listener;

/**
 * @Description:原生广告监听
 */
public interface INativeAdProxyListener {

    void onNativeShow();

    void onNativeShowFailed(int code, String message);

    void onNativeClose();

    void onNativeClick();
}
