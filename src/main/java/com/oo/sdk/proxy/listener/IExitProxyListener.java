/*
 * Callbacks for the exit prompt: one when the user cancels, one when exit goes ahead.
 */
package com.oo.sdk.proxy.listener;

/**
 * @Description:退出监听
 */
public interface IExitProxyListener {

    void onExitCancel();

    void onExitSuccess();
}
