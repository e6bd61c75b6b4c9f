/*
 * Callbacks for one full-screen video show: shown, closed, clicked, or failed with code and
 * message.
 */
package com.oo.sdk.proxy.listener;

/**
 * @Description:全屏视频监听
 */
public interface IFullVideoProxyListener {

    void onAdShow();

    void onAdClose();

    void onAdClick();

    void onAdShowFailed(int code, String message);
}
