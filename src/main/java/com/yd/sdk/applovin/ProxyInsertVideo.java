/*
 * Sets up the video interstitial slot: initInsertVideo holds the activity weakly and reads the
 * "insert_video_id" placement into a local, showInsertVideo stores the caller's listener, and
 * isReady reports true regardless of any load state.
 */
package com.yd.sdk.applovin;

import android.app.Activity;

import com.oo.sdk.proxy.IInsertVideoAd;
import com.oo.sdk.proxy.listener.IInsertVideoProxyListener;
import com.oo.sdk.utils.PlacementIdUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ProxyInsertVideo implements IInsertVideoAd {

    private IInsertVideoProxyListener mInsertVideoProxyListener;
    private WeakReference<Activity> weakReference;
    @Override
    public void loadInsertVideo() {

    }

    @Override
    public void initInsertVideo(Activity activity) {
        weakReference = new WeakReference<>(activity);
        Map<String, Object> placements = PlacementIdUtil.getPlacements(activity, ProxyConstant.CHANNEL_ALIAS);
        String video_id = (String) placements.get("insert_video_id");

    }

    @Override
    public void showInsertVideo(IInsertVideoProxyListener listener) {
        mInsertVideoProxyListener = listener;

    }

    @Override
    public boolean isReady() {
        return true;
    }
}
