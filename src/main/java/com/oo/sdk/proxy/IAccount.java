package com.oo.sdk.proxy;

import android.app.Activity;

import com.oo.sdk.proxy.listener.IExitProxyListener;
import com.oo.sdk.proxy.listener.ILoginProxyListener;

/**
 * @Description:账号接口
 */
public interface IAccount {

    /**
     * 是否设置隐私
     * @param activity
     * @param setting
     */
    void privacy(Activity activity,boolean setting);

    /**
     * 账号登录接口
     * @param activity
     * @param loginProxyListener
     */
    void login(Activity activity, ILoginProxyListener loginProxyListener);

    /**
     * 账号退出接口
     * @param activity
     * @param exitProxyListener
     */
    void exit(Activity activity, IExitProxyListener exitProxyListener);
}
