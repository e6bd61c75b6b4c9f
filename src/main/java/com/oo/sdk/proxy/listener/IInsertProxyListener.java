/*
 * Callbacks for one interstitial show: shown, closed, clicked, or failed with a code and message.
 */
package com.oo.sdk.proxy.listener;

/**
 * @Description:插屏监听
 */
public interface IInsertProxyListener {

    void onInsertShow();

    void onInsertClose();

    void onInsertClick();

    void onInsertShowFailed(int code, String message);
}
