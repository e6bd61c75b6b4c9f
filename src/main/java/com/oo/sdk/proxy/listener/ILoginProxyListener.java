/*
 * Login outcome callbacks: success, or failure with a numeric code and a message.
 */
package com.oo.sdk.proxy.listener;

/**
 * @Description:登录监听
 */
public interface ILoginProxyListener {

    void onLoginSuccess();

    void onLoginFailed(int code, String message);
}
