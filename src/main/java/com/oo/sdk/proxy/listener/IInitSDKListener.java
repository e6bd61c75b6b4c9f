/*
 * Receives the outcome of SDK initialization: success, failure with a code, or a request to show
 * the agreement dialog.
 */
package com.oo.sdk.proxy.listener;

/**
 * @Description:初始化监听
 */
public interface IInitSDKListener {

    void onInitSuccess();

    void onInitFailed(int code, String message);

    void showDialogAgreement();
}
