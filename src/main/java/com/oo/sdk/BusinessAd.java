/*
 * Routes a game's ad, login, exit and privacy calls to one proxy, picked at runtime from the
 * "channel" placement value, and keeps that proxy and its per-format ad proxies in a process-wide
 * singleton. applicationInit chooses the proxy through ProxyFactory and runs its application init.
 * init then runs SDK init and, only on success, copies each ad-format proxy into a field,
 * initializes it and preloads the formats that need it. Most public calls are posted to a
 * main-looper Handler, so they run on the UI thread in the order posted, and each does nothing
 * while the proxy or format field it needs is still null. The listener setters and isReady checks
 * run directly on the caller's thread.
 */
package com.oo.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.oo.sdk.factory.ProxyFactory;
import com.oo.sdk.proxy.IAppOpen;
import com.oo.sdk.proxy.IBannerAd;
import com.oo.sdk.proxy.IBaseProxyAd;
import com.oo.sdk.proxy.IFullVideoAd;
import com.oo.sdk.proxy.IInsertAd;
import com.oo.sdk.proxy.INativeAd;
import com.oo.sdk.proxy.INativeBannerAd;
import com.oo.sdk.proxy.INativeInsertAd;
import com.oo.sdk.proxy.IRewardAd;
import com.oo.sdk.proxy.listener.IBannerProxyListener;
import com.oo.sdk.proxy.listener.IExitProxyListener;
import com.oo.sdk.proxy.listener.IFullVideoProxyListener;
import com.oo.sdk.proxy.listener.IInitSDKListener;
import com.oo.sdk.proxy.listener.IInsertProxyListener;
import com.oo.sdk.proxy.listener.ILoginProxyListener;
import com.oo.sdk.proxy.listener.INativeAdProxyListener;
import com.oo.sdk.proxy.listener.INativeBannerProxyListener;
import com.oo.sdk.proxy.listener.INativeInsertProxyListener;
import com.oo.sdk.proxy.listener.IRewardProxyListener;
import com.oo.sdk.utils.PlacementIdUtil;

import java.util.Date;

public class BusinessAd {
    private final static int SHOW_INSERT_MSG = 264;
    private static final long refreshInsertTime = 60 * 1000L;
    /**
     * Epoch milliseconds; 0 until initAd stamps it with the time the ad proxies were wired up.
     */
    private long lastShowInsertTime = 0;
    /**
     * Created eagerly at class load; with the private constructor this is the only instance, so
     * every caller shares the same proxy and ad fields.
     */
    private static final BusinessAd BUSINESS_AD = new BusinessAd();

    private BusinessAd() {
    }

    public static BusinessAd getInstance() {
        return BUSINESS_AD;
    }

    /**
     * These stay null until initAd fills them after a successful SDK init, and a proxy may return
     * null for a format it lacks; every method below checks for null, so calls for such a format
     * are dropped.
     */
    private IBannerAd bannerProxyAd;
    private IInsertAd insertProxyAd;
    private IRewardAd rewardProxyAd;
    private IFullVideoAd fullVideoProxyAd;
    private INativeBannerAd nativeBannerProxyAd;
    private INativeInsertAd nativeInsertProxyAd;
    private INativeAd nativeProxyAd;
    private IAppOpen appOpenProxy;


    /**
     * Set by the posted body of applicationInit; it stays null if ProxyFactory finds nothing for
     * the channel, and then init, login, exit and privacy do nothing.
     */
    private IBaseProxyAd proxy;

    /**
     * Every Runnable posted here runs on the main thread in FIFO order, so init posted after
     * applicationInit sees the proxy that applicationInit set, even when both are called back to
     * back from another thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_INSERT_MSG:
                    break;
            }
            return true;
        }
    });
    public void applicationInit(Context context, IInitSDKListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The value stored under the key "channel" in the placement map decides which
                // proxy ProxyFactory returns.
                String channel = (String) PlacementIdUtil.getOtherPlacements(context).get("channel");
                proxy = ProxyFactory.getProxy(channel);
                if (proxy != null) {
                    // The caller's listener goes straight to the form proxy; when no proxy is
                    // found it is never called.
                    proxy.getFormProxy().applicationInit(context, listener);
                }
            }
        });

    }

    /**
     * Not posted, so this returns null if read before the applicationInit runnable has run;
     * SplashActivity reads it this way.
     */
    public IBaseProxyAd getProxy() {
        return proxy;
    }

    /**
     * 游戏初始化调用
     *
     * @param activity
     */
    public void init(Activity activity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (proxy != null) {
                    //初始化SDK并且预加载广告
                    proxy.getFormProxy().initSDK(activity, new IInitSDKListener() {
                        @Override
                        public void onInitSuccess() {
                            // initAd has to run first because loadAd reads the fields that initAd
                            // assigns.
                            initAd(activity);
                            loadAd();
                        }

                        @Override
                        public void onInitFailed(int code, String message) {

                        }

                        @Override
                        public void showDialogAgreement() {

                        }
                    });
                }
            }
        });
    }

    public void login(Activity activity, ILoginProxyListener iLoginProxyListener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Login, exit and privacy also need an account proxy; channels without one skip
                // these calls without notifying the listener.
                if(proxy != null && proxy.getAccountProxy() != null){
                    proxy.getAccountProxy().login(activity, iLoginProxyListener);
                }
            }
        });
    }

    public void exit(Activity activity, IExitProxyListener iExitSdkListener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(proxy != null && proxy.getAccountProxy() != null){
                    proxy.getAccountProxy().exit(activity, iExitSdkListener);
                }
            }
        });

    }

    public void privacy(Activity activity, boolean userAgree){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(proxy != null && proxy.getAccountProxy() != null){
                    // NoticeSplashActivity forwards the user's answer to its agreement dialog
                    // through here.
                    proxy.getAccountProxy().privacy(activity, userAgree);
                }
            }
        });

    }

    /**
     * Preloads the formats that have a load step; banner and native banner are only initialized,
     * in initAd.
     */
    private void loadAd(){
        //加载插屏
        if(insertProxyAd != null)
            insertProxyAd.loadInsert();
        //加载激励视频
        if(rewardProxyAd != null)
            rewardProxyAd.loadReward();
        //加载全屏视频
        if(fullVideoProxyAd != null)
            fullVideoProxyAd.loadFullVideo();
        //加载插屏原生
        if(nativeInsertProxyAd != null)
            nativeInsertProxyAd.loadNativeInsert();
        //加载原生广告
        if(nativeProxyAd != null)
            nativeProxyAd.loadNative();
        //加载开屏
        if(appOpenProxy != null){
            appOpenProxy.loadAppOpen();
        }



    }
    /**
     * Each call replaces all format fields with whatever the current proxy returns, then
     * initializes every non-null one with the given activity.
     */
    private void initAd(Activity activity){
        lastShowInsertTime = new Date().getTime();
        bannerProxyAd = proxy.getBannerProxyAd();
        insertProxyAd = proxy.getInsertProxyAd();
        rewardProxyAd = proxy.getRewardProxyAd();
        fullVideoProxyAd = proxy.getFullVideoProxyAd();
        nativeBannerProxyAd = proxy.getNativeBannerProxyAd();
        nativeInsertProxyAd = proxy.getNativeInsertProxyAd();
        nativeProxyAd = proxy.getNativeProxyAd();
        appOpenProxy = proxy.getAppOpenProxy();

        //横幅初始化
        if(bannerProxyAd != null){
            bannerProxyAd.initBanner(activity);
        }
        //插屏初始化
        if(insertProxyAd != null){
            insertProxyAd.initInsert(activity);
        }
        //激励视频初始化
        if(rewardProxyAd != null){
            rewardProxyAd.initReward(activity);
        }
        //全屏广告初始化
        if(fullVideoProxyAd != null){
            fullVideoProxyAd.initFullVideo(activity);
        }
        //九宫格广告初始化
        if(nativeBannerProxyAd != null){
            nativeBannerProxyAd.initNativeBanner(activity);
        }
        //插屏原生广告初始化
        if(nativeInsertProxyAd != null){
            nativeInsertProxyAd.initNativeInsert(activity);
        }
        //原生广告初始化
        if(nativeProxyAd != null){
            nativeProxyAd.initNative(activity);
        }
        //开屏广告
        if(appOpenProxy != null){
            appOpenProxy.initAppOpen(activity);
        }
    }




    //开屏显示
    public void showAppOpen(){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(appOpenProxy != null){
                    Log.i("ydgame", "展示appOpen广告");
                    // A null listener is passed, so no open-ad callbacks reach the caller.
                    appOpenProxy.showAppOpen(null);
                }
            }
        });
    }

  /*----------------------------横幅---------------------------------------------*/

    public void showBanner() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (bannerProxyAd != null) {
                    Log.i("ydgame", "展示banner广告");
                    bannerProxyAd.showBanner();
                }
            }
        });
    }

    /**
     * Runs on the caller's thread without posting; if it is called before initAd has set the
     * banner proxy, the listener is dropped rather than kept for later.
     */
    public void setBannerListener(IBannerProxyListener listener) {
        if (bannerProxyAd != null)
            bannerProxyAd.setBannerListener(listener);
    }

    public void hideBanner() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (bannerProxyAd != null)
                    bannerProxyAd.hideBanner();
            }
        });
    }
  /*----------------------------插屏---------------------------------------------*/

    public void showInsert(IInsertProxyListener insertProxyListener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (insertProxyAd != null)
                    insertProxyAd.showInsert(insertProxyListener);
            }
        });
    }


  /*----------------------------九宫格---------------------------------------------*/

    public void showNativeBanner() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (nativeBannerProxyAd != null) {
                    nativeBannerProxyAd.showNativeBanner();
                }
            }
        });
    }

    public void setNativeBannerListener(INativeBannerProxyListener iNativeBannerListener) {
        // Same as the banner setter: not posted, and the listener is lost if the native banner
        // proxy is not yet set.
        if (nativeBannerProxyAd != null)
            nativeBannerProxyAd.setNativeBannerListener(iNativeBannerListener);
    }

    public void hideNativeBanner() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (nativeBannerProxyAd != null)
                    nativeBannerProxyAd.hideNativeBanner();
            }
        });
    }
  /*--------------------------------激励视频---------------------------*/
    public void loadReward() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (rewardProxyAd != null)
                    rewardProxyAd.loadReward();
            }
        });
    }
    public static boolean isPlayReward = false;

    public void showReward(IRewardProxyListener rewardProxyListener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The ad is shown only when it reports ready; otherwise nothing happens and the
                // listener hears nothing, so callers check isReadyReward or call loadReward first.
                if (rewardProxyAd != null && rewardProxyAd.isReady()) {
                    rewardProxyAd.showReward(rewardProxyListener);
                }
            }
        });

    }

    /**
     * Answered synchronously on the caller's thread; false whenever the reward proxy is not yet
     * set.
     */
    public boolean isReadyReward(){
        if(rewardProxyAd != null){
            return rewardProxyAd.isReady();
        }
        return false;
    }



  /*--------------------------------全屏视频---------------------------*/
    public void loadFullVideo(){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(fullVideoProxyAd != null){
                    fullVideoProxyAd.loadFullVideo();
                }
            }
        });
    }
    public void showFullVideo(IFullVideoProxyListener fullVideoProxyListener){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Unlike showReward, this forwards without an isReady check and leaves that
                // decision to the full video proxy.
                if(fullVideoProxyAd!= null){
                    fullVideoProxyAd.showFullVideo(fullVideoProxyListener);
                }
            }
        });
    }

    /**
     * Same pattern as isReadyReward: synchronous, and false before initAd has set the proxy.
     */
    public boolean isReadyFullVideo(){
        if(fullVideoProxyAd != null){
            return fullVideoProxyAd.isReady();
        }
        return false;
    }
  /*--------------------------------原生插屏---------------------------*/
    public void showNativeInsert(INativeInsertProxyListener nativeInsertProxyListener){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(nativeInsertProxyAd != null){
                    nativeInsertProxyAd.showNativeInsert(nativeInsertProxyListener);
                }
            }
        });
    }
    public void showLoadInsert(){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only loads the native insert ad; nothing is shown here.
                if(nativeInsertProxyAd != null){
                    nativeInsertProxyAd.loadNativeInsert();
                }
            }
        });
    }
  /*--------------------------------原生---------------------------*/
    public void loadNative(){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(nativeProxyAd != null){
                    nativeProxyAd.loadNative();
                }
            }
        });
    }
    public void showNative(){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(nativeProxyAd != null){
                    // Every callback of this listener is empty, so show, failure, close and click
                    // events are ignored.
                    nativeProxyAd.showNative(new INativeAdProxyListener() {
                        @Override
                        public void onNativeShow() {

                        }

                        @Override
                        public void onNativeShowFailed(int errCode, String errMsg) {

                        }

                        @Override
                        public void onNativeClose() {

                        }

                        @Override
                        public void onNativeClick() {

                        }
                    });
                }
            }
        });
    }

    private void delayMsg(int what, long time) {
        mHandler.removeMessages(what);
        mHandler.sendEmptyMessageDelayed(what, time);
    }

    public void onResume(Activity context) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

    public void onPause(Activity context) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        });


    }
}
