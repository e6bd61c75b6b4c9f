/*
 * Wraps an AppLovin MAX rewarded ad for the "video_id" placement. initReward gets the
 * MaxRewardedAd instance for that unit and attaches the listener. showReward shows an ad that is
 * ready, or starts a load if none is. The listener forwards display, click, reward, close and
 * failure events to the caller's listener. After each close or display failure the next ad is
 * loaded, and failed loads retry themselves with growing delays, so after the first load an ad
 * keeps loading in the background.
 */
package com.yd.sdk.applovin;

import android.app.Activity;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.oo.sdk.proxy.IRewardAd;
import com.oo.sdk.proxy.listener.IRewardProxyListener;
import com.oo.sdk.utils.LogUtils;
import com.oo.sdk.utils.PlacementIdUtil;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ProxyReward implements IRewardAd {
    private IRewardProxyListener mRewardProxyListener;
    private WeakReference<Activity> weakReference;
    /**
     * Counts consecutive load failures since the last success; it sets the retry delay and is
     * reset in onAdLoaded.
     */
    private int retryAttempt;
    private MaxRewardedAd rewardedAd;
    /**
     * True only while a load started by showReward is pending; it decides whether a load failure
     * reaches the caller.
     */
    private boolean loadForShow;
    @Override
    public void loadReward() {
        // Before initReward there is no ad, so the call does nothing.
        if (rewardedAd != null){
            LogUtils.d("loadReward");
            rewardedAd.loadAd();
        }
    }

    @Override
    public void initReward(Activity activity) {
        weakReference = new WeakReference<>(activity);
        Map<String, Object> placements = PlacementIdUtil.getPlacements(activity, ProxyConstant.CHANNEL_ALIAS);
        String videoId = (String) placements.get("video_id");
        // getInstance returns the MAX instance for this unit id, so setting the listener replaces
        // any listener that was set on it earlier.
        rewardedAd = MaxRewardedAd.getInstance(videoId, activity);
        rewardedAd.setListener(maxRewardedAdListener);

    }

    @Override
    public boolean isReady() {
        return rewardedAd != null && rewardedAd.isReady();
    }

    @Override
    public void showReward(IRewardProxyListener listener) {
        mRewardProxyListener = listener;
        LogUtils.d("showReward");
        if (rewardedAd != null && rewardedAd.isReady()) {
            rewardedAd.showAd();
        } else {
            LogUtils.d("load reward");
            if (rewardedAd != null) {
                // The ad loaded here is not shown when it arrives, because onAdLoaded only clears
                // this flag; showing it takes another showReward call.
                loadForShow = true;
                rewardedAd.loadAd();
            }
        }

    }


    private MaxRewardedAdListener maxRewardedAdListener = new MaxRewardedAdListener() {
        @Override
        public void onRewardedVideoStarted(MaxAd maxAd) {
            LogUtils.d("onRewardedVideoStarted");
        }

        @Override
        public void onRewardedVideoCompleted(MaxAd maxAd) {
            LogUtils.d("onRewardedVideoCompleted");
        }

        @Override
        public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
            LogUtils.d("发放奖励,onUserRewarded");
            if (mRewardProxyListener != null) {
                // The reward is forwarded separately from onAdClose, and the two can come in
                // either order.
                mRewardProxyListener.onAdReward();
            }
        }


        @Override
        public void onAdLoaded(MaxAd maxAd) {
            LogUtils.d("onAdLoaded");
            // Reset retry attempt
            retryAttempt = 0;
            // The pending show request is finished, so a later background failure is not reported
            // to the caller.
            loadForShow = false;
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {
            LogUtils.d("onAdDisplayed");
            if (mRewardProxyListener != null) {
                mRewardProxyListener.onAdShow();
            }
        }

        @Override
        public void onAdHidden(MaxAd maxAd) {
            LogUtils.d("onAdHidden");
            if (mRewardProxyListener != null) {
                mRewardProxyListener.onAdClose();
            }
            // Rewarded ad is hidden. Pre-load the next ad
            loadReward();

        }

        @Override
        public void onAdClicked(MaxAd maxAd) {
            LogUtils.d("onAdClicked");
            if (mRewardProxyListener != null) {
                mRewardProxyListener.onAdClick();
            }
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {

            LogUtils.d("onAdLoadFailed -> code:" + error.getCode() + ", msg:" + error.getMessage());

            // Only a load that showReward started is reported, as a show failure to its listener;
            // background reloads and their retries are not.
            if (mRewardProxyListener != null && loadForShow) {
                mRewardProxyListener.onAdShowFailed(error.getCode(), error.getMessage());
            }
            // The flag is cleared after one report, so the retries below stay silent.
            loadForShow = false;

            // Retry with exponentially higher delays, up to 64 seconds
            retryAttempt++;
            // The delay is 2 to the power of retryAttempt, with the exponent capped at 6: attempt
            // 1 waits 2 s, attempt 3 waits 8 s, and attempt 6 and later wait 64 s.
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
            // new Handler() binds to the looper of the thread running this callback, which must
            // have one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadReward();
                }
            }, delayMillis);
        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {

            LogUtils.d("onAdDisplayFailed -> code:" + error.getCode() + ", msg:" + error.getMessage());
            if (mRewardProxyListener != null) {
                // Display failures are always reported, whether or not showReward started the
                // load.
                mRewardProxyListener.onAdShowFailed(error.getCode(), error.getMessage());
            }
            // Rewarded ad failed to display. Load the next ad
            loadReward();

        }
    };
}
