/*
 * Rewarded video contract: set up with an activity, loaded, shown with a per-show listener, and
 * asked whether ready.
 */
package com.oo.sdk.proxy;

import android.app.Activity;
import com.oo.sdk.proxy.listener.IRewardProxyListener;

/**
 * @Description:激励视频
 */
public interface IRewardAd {

    void initReward(Activity activity);

    void loadReward();

    void showReward(IRewardProxyListener rewardProxyListener);

    boolean isReady();
}
