/*
 * SDK start-up contract with two entry points, one taking the application context and one an
 * activity, each reporting through an IInitSDKListener.
 */
package com.oo.sdk.proxy;

import android.app.Activity;
import android.content.Context;
import com.oo.sdk.proxy.listener.IInitSDKListener;

/**
 * @Description:SDK初始化
 */
public interface IFormProxy {

    void applicationInit(Context applicationContext, IInitSDKListener initSDKListener);

    void initSDK(Activity activity, IInitSDKListener initSDKListener);
}
