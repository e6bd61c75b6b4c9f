/*
 * Interstitial contract: set up with an activity, loaded, shown with a listener passed per show,
 * and asked whether ready.
 */
package com.oo.sdk.proxy;

import android.app.Activity;
import com.oo.sdk.proxy.listener.IInsertProxyListener;

/**
 * @Description:插屏广告
 */
public interface IInsertAd {

    void initInsert(Activity activity);

    void loadInsert();

    void showInsert(IInsertProxyListener insertProxyListener);

    boolean isReady();
}
