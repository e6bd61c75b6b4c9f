package com.oo.sdk.proxy.listener;

/**
 * @Description:app open
 */
public interface IAppOpenProxyListener {
    /*-->开屏广告展示成功。*/
    void onAdShow();

    /*--> 加载或者展示失败。
    * @param code 错误码
    * @param message  错误信息
    */
    void onAdShowFailed(int code, String message);

    /*-->被关闭。*/
    void onAdClose();

    /*--> 关闭广告界面跳转等情况*/
    void onAdClickSkip();

    /*-->被点击。*/
    void onAdClick();
}
