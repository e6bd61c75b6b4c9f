/*
 * Callbacks for one rewarded show: shown, reward granted, failed with code and message, closed,
 * clicked, or skipped.
 */
package com.oo.sdk.proxy.listener;

/**
 * @Description:激励视频监听
 */
public interface IRewardProxyListener {

    void onAdShow();

    void onAdReward();

    void onAdShowFailed(int code, String message);

    void onAdClose();

    void onAdClick();

    void onAdClickSkip();
}
