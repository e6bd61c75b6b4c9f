/*
 * Native interstitial contract: set up with an activity, loaded, then shown with a listener that
 * is passed in at show time.
 */
package com.oo.sdk.proxy;

import android.app.Activity;
import com.oo.sdk.proxy.listener.INativeInsertProxyListener;

/**
 * @Description:插屏原生广告
 */
public interface INativeInsertAd {

    void initNativeInsert(Activity activity);

    void loadNativeInsert();

    void showNativeInsert(INativeInsertProxyListener nativeInsertProxyListener);
}
