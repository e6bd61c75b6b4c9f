/*
 * Shows the splash ad from the proxy BusinessAd already chose, then opens the game's main activity
 * named by the "game_main" meta-data. The move to the game depends on canJump, which onPause
 * clears and onResume sets, so actionHome only starts the game when called from onResume.
 * Lifecycle and permission results are forwarded to the splash proxy.
 */
package com.oo.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.oo.sdk.proxy.IBaseProxyAd;
import com.oo.sdk.proxy.ISplashAd;
import com.oo.sdk.utils.LogUtils;
import com.safedk.android.utils.Logger;

public class SplashActivity extends Activity {
    private  ISplashAd splashProxyAd;
    FrameLayout adContainer;
    /**
     * Two-step gate: the first actionHome call while this is false only sets it, and a later call
     * while it is true posts the jump.
     */
    private boolean canJump = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same guard as the notice screen: a non-root instance finishes without showing an ad.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        IBaseProxyAd proxy = BusinessAd.getInstance().getProxy();
        if(proxy != null){
            splashProxyAd = proxy.getSplashProxyAd();
            if(splashProxyAd != null){
                // Init, load and show are called back to back; with no proxy or no splash ad, the
                // flow falls through to actionHome instead.
                splashProxyAd.initSplash(this);
                splashProxyAd.loadSplash();
                splashProxyAd.showSplash();
            }else{
                actionHome(100L);
            }
        }else{
            actionHome(100L);
        }

    }

    /**
     * Example with no splash ad: onCreate calls actionHome(100L) while canJump is false, which
     * only sets it to true; onResume then sees true and calls actionHome(0L), which posts the jump
     * with no delay.
     */
    private void actionHome(Long delay) {
        if(!canJump){
            canJump = true;
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                if (adContainer != null) {
                    LogUtils.d("闪屏容器销毁");
                    adContainer.removeAllViews();
                    adContainer = null;
                }

                try {
                    ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                    if(applicationInfo == null){
                        return;
                    }
                    // Same meta-data lookup as in NoticeSplashActivity, but only
                    // NameNotFoundException is caught here.
                    String clazz = String.valueOf(applicationInfo.metaData.getString("game_main"));
                    ComponentName componentName = new ComponentName(getPackageName(), clazz);
                    Intent intent = new Intent();
                    //设置启动动作
                    intent.setAction(Intent.ACTION_MAIN);
                    //设置启动分类
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setComponent(componentName);
                    safedk_SplashActivity_startActivity(SplashActivity.this, intent);
                    finish();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }, delay);
    }

    // SafeDK-instrumented startActivity call
    private static void safedk_SplashActivity_startActivity(SplashActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/oo/sdk/SplashActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Jumps only if canJump was already true on entry; it is then set to true either way, and
        // onPause clears it again.
        if(canJump){
            actionHome(0L);
        }
        canJump = true;
        if(splashProxyAd != null){
            splashProxyAd.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
        if(splashProxyAd != null){
            splashProxyAd.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(splashProxyAd != null){
            splashProxyAd.onDestroy();
        }
    }

    /**
     * 按返回键和home键都无效
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch ( keyCode ) {
            //按返回键和home键都无效

            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
            {
                return  true ;
            }

        }

        return super .onKeyDown(keyCode, event);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (splashProxyAd != null) {
            // Permission results are passed on to the splash proxy as well.
            splashProxyAd.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
