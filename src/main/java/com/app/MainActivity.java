/*
 * Connects a Unity game to the BusinessAd ad SDK and the YDEventTracker analytics tracker. On
 * creation it fills the channel table, initialises both SDKs, starts a login that keeps retrying,
 * and reports two game steps. Unity calls callJava for requests that need no answer, and these run
 * on the main thread through mHandler. It calls CallJavaDirect or the getters for answers it needs
 * at once. Reward-ad outcomes go back to Unity as plain strings through handShowRewardResult. Each
 * analytics event sent here passes through SendDataEvent, which adds the device id.
 */
package com.app;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import com.oo.sdk.BusinessAd;
import com.oo.sdk.data.YDEventTracker;
import com.oo.sdk.proxy.listener.IExitProxyListener;
import com.oo.sdk.proxy.listener.ILoginProxyListener;
import com.oo.sdk.proxy.listener.IRewardProxyListener;
import com.oo.sdk.utils.DeviceIdUtils;
import com.oo.sdk.utils.LogUtils;
import com.oo.sdk.utils.PlacementIdUtil;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {

    private static final int SHOW_BANNER_MESSAGE = 0x10;

    private Map<String, String> mChannelIdMap = new HashMap<>();

    private boolean mEnableGMTool = false;

    /**
     * Bound to the main looper, so posted lambdas run on the UI thread whichever thread Unity
     * calls from. Posted Runnables bypass this callback. The callback only sees plain messages,
     * and it marks each one handled without acting on it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Maps store channel names to numeric channel ids, for example "vivo" to "50005". GetChannelId
     * reads this table, so onCreate fills it before anything else can ask.
     */
    private void InitChannelIdMap()
    {
        mChannelIdMap.put("mi", "50000");
        mChannelIdMap.put("m4399", "50001");
        mChannelIdMap.put("m233", "50002");
        mChannelIdMap.put("haiwaihuawei", "50003");
        mChannelIdMap.put("kaixinhezi", "50004");
        mChannelIdMap.put("vivo", "50005");
        mChannelIdMap.put("momoyu", "50006");
        mChannelIdMap.put("oppo", "50007");
        mChannelIdMap.put("huawei", "50008");
        mChannelIdMap.put("taptap", "50009");
        mChannelIdMap.put("haoyoukuaibao", "50010");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is added, so this call comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        InitChannelIdMap();
        String channel = (String) PlacementIdUtil.getOtherPlacements(this).get("channel");
        Map<String, String> talkingdata = PlacementIdUtil.getPlacements(this, "talkingdata");
        String appKey = talkingdata.get("app_key");
        String channelId = talkingdata.get("userdata");
        // The SDK is initialised before login is called on the same instance.
        BusinessAd.getInstance().init(this);
        BusinessAd.getInstance().login(MainActivity.this, new ILoginProxyListener() {
            @Override
            public void onLoginSuccess() {
            }
            @Override
            public void onLoginFailed(int errCode, String errMsg) {
                // Retries with the same listener 10 s later, until a login succeeds.
                mHandler.postDelayed(() -> BusinessAd.getInstance().login(MainActivity.this, this), 10000);
            }
        });
        // The tracker is initialised here, before the SendGameStep calls below report through it.
        YDEventTracker.getInstance().init(this);
        SendGameStep(10001);
        mHandler.postDelayed(() -> {

        }, 10000);
        SendGameStep(10005);
    }

    /**
     * Unity messages are delivered on the UI thread. The text reaches the "GameSDK" object's
     * HandleShowReawrdResult method unchanged.
     */
    public void handShowRewardResult(String msg) {
        this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnityPlayer.UnitySendMessage("GameSDK","HandleShowReawrdResult",msg);
                    }
                }
        );
    }

    public void showBanner() {
        // The banner appears 10 seconds after the request. A HideBanner that arrives within those
        // 10 seconds runs before the delayed show.
        mHandler.postDelayed(() -> BusinessAd.getInstance().showBanner(), 10000);
    }

    private void hideBanner() {
        mHandler.post(() -> BusinessAd.getInstance().hideBanner());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each callback maps to a status string for Unity. The placement argument is not passed to the
     * SDK.
     */
    public void ShowRewardVideoAd(String placement)
    {
        BusinessAd.getInstance().showReward(new IRewardProxyListener() {
            @Override
            public void onAdShow() {
                handShowRewardResult("AdShow");
            }

            @Override
            public void onAdReward() {
                //广告看完奖励
                handShowRewardResult("AdSuccess");
            }

            @Override
            public void onAdShowFailed(int errCode, String errMsg) {
                //播放失败
                LogUtils.d( "onAdShowFailed, errCode = " + errCode + ", errMsg = " + errMsg);
                // For example, errCode 3 and errMsg "no fill" produce "AdFail|3|no fill".
                handShowRewardResult("AdFail|"+errCode+"|"+errMsg);

            }
            // No status is sent to Unity when the ad closes.
            @Override
            public void onAdClose() {
                //广告关闭

            }

            @Override
            public void onAdClick() {
                //广告点击，如需奖励，请在此回调处奖励

                handShowRewardResult("AdClick");
            }

            // Unity receives the same "AdSuccess" here as after a full view, so the two cases look
            // alike to the game.
            @Override
            public void onAdClickSkip() {
                //点击跳过按钮，如需跳过奖励，请在此回调处奖励
                handShowRewardResult("AdSuccess");
            }
        });
    }

    public void ShowFullScreenAd(String placement)
    {
        // The listener is null, so no outcome of this ad is reported back to Unity; the same holds
        // for the interstitial below.
        BusinessAd.getInstance().showFullVideo(null);
    }
    public void ShowInsertAd(String placement)
    {
        BusinessAd.getInstance().showInsert(null);
    }

    public void SendAdEvent(String jsonStr)
    {
        // Every key of the JSON object, eventId included, becomes a string parameter. For example,
        // {"eventId":"e1","lvl":3} sends event "e1" with eventId="e1", lvl="3" and the UID added
        // by SendDataEvent.
        mHandler.post(
                () ->
                {
                    LogUtils.d("ydgame打点日志：" + jsonStr);
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        // If eventId is missing or the text is not valid JSON, a JSONException is
                        // thrown, and the catch below logs the input so nothing is sent.
                        String eventId = jsonObject.getString("eventId");
                        Iterator<String> iterator = jsonObject.keys();
                        Map<String,String> paramsMap = new HashMap<>();
                        while(iterator.hasNext())
                        {
                            String key = iterator.next();
                            Object obj = jsonObject.get(key);
                            if (obj == null)
                            {
                                LogUtils.d("key:" + "====" + key);
                            }
                            paramsMap.put(key,String.valueOf(obj));
                        }
                        SendDataEvent(eventId,paramsMap);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.d("数据上报异常:" + jsonStr);
                    }
                }
        );
    }

    private String getAndroidId() {
        return Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Runs on the caller's thread. The UID entry replaces any "UID" key the caller put in params,
     * and the caller's map is changed in place.
     */
    public void SendDataEvent(String eventId, Map<String, String> params)
    {
        String deviceId = DeviceIdUtils.getDeviceId(this);
        params.put("UID", deviceId);
        YDEventTracker.getInstance().SendEvent(eventId, params);
    }

    /**
     * The level argument is not used. The text goes only to LogUtils, on the main thread.
     */
    public void SendBuglyLog(String level, String log)
    {
        mHandler.post(
                () -> LogUtils.d("ydgameBugly日志上报：" + log)
        );
    }

    public void SendBuglyExceptionLog(String log)
    {
        mHandler.post(
                () -> LogUtils.d("ydgameBugly错误日志上报：" + log)
        );

    }

    /**
     * Besides scheduling the banner, this records a "ShowBanner" event with fixed sceneId "10001"
     * and bannerId "1".
     */
    private void DoShowBanner(final String msg)
    {
        showBanner();
        Map<String,String> params = new HashMap<>();
        params.put("sceneId", "10001");
        params.put("bannerId", "1");
        SendDataEvent("ShowBanner" ,params);
    }

    /**
     * The step is sent as a decimal string under the event name "CookGameStep", for example step
     * 10001 becomes "10001".
     */
    public void SendGameStep(int step)
    {
        Map<String,String> values = new HashMap<>();
        values.put("step", String.valueOf(step));
        SendDataEvent("CookGameStep", values);
        LogUtils.d("ydgame打点日志：" + values.toString());
    }

    /**
     * Dispatch happens on the main thread, in the order calls arrive. Names match
     * case-sensitively, and an unknown msg is logged and otherwise ignored.
     */
    public void callJava(String msg, String value)
    {

        mHandler.post(
                () -> {
                    LogUtils.d("callJava-> msg:" + msg + ", args:" + value);
                    if(msg.equals("showBanner"))
                    {
                        DoShowBanner(value);
                    }
                    else if(msg.equals("ShowRewardVideoAd"))
                    {
                        ShowRewardVideoAd(value);
                    }
                    else if(msg.equals("HideBanner"))
                    {
                        hideBanner();
                    }
                    else if(msg.equals("ShowFullScreen"))
                    {
                        ShowFullScreenAd(value);
                    }
                    else if(msg.equals("ShowInsert"))
                    {
                        ShowInsertAd(value);
                    }
                    else if(msg.equals("LoadRewardAd"))
                    {
                        LoadRewardAd();
                    }
                    else if(msg.equals("LoadFullScreenAd"))
                    {
                        LoadFullScreenAd();
                    }

                }
        );

    }

    /**
     * Runs synchronously on the caller's thread so Unity gets the answer at once. Any name other
     * than the two readiness checks returns false.
     */
    public boolean CallJavaDirect(String msg)
    {
        LogUtils.d("CallJavaDirect");
        if (msg.equals("IsAdRewardReady")) {
            return IsAdRewardReady();
        } else if (msg.equals("IsFullScreenReady")) {
            return IsFullScreenReady();
        }
        return false;
    }

    public void LoadRewardAd()
    {
        BusinessAd.getInstance().loadReward();
    }

    public void LoadFullScreenAd()
    {
        BusinessAd.getInstance().loadFullVideo();
    }

    public boolean IsAdRewardReady()
    {
        return BusinessAd.getInstance().isReadyReward();
    }

    public boolean IsFullScreenReady()
    {
        return BusinessAd.getInstance().isReadyFullVideo();

    }

    /**
     * The lookup uses the "channel" placement's string form. A name absent from mChannelIdMap
     * yields null.
     */
    public String GetChannelId()
    {
        Object channel = PlacementIdUtil.getOtherPlacements(this).get("channel");
        String channelId = mChannelIdMap.get(channel.toString());
        LogUtils.d("ChannelId:" + channelId);
        return channelId;
    }

    public int GetVersionCode()
    {
        // Stays 0 when the package lookup throws, so callers see 0 instead of an exception.
        int versionCode = 0;
        try {
            versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Nothing in this class sets mEnableGMTool, so this returns its initial false.
     */
    public boolean IsEnableGMTool()
    {
        return mEnableGMTool;
    }

    /**
     * Posting the kill through mHandler lets main-thread work already queued run first.
     */
    public void GameQuit()
    {
        LogUtils.d("GameQuitxxxx");

        // Ends the whole process, as the exit flow's onExitSuccess does.
        mHandler.post(
                () -> android.os.Process.killProcess(android.os.Process.myPid())
        );

    }

    @Override
    protected void onDestroy() {
        LogUtils.d("onDestroy");
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Log.d("UMLog", "onBackPressed");
        //super不要去掉，记得，super.onBackPressed()会默认调用finish()
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("ydgame", "onKeyDown: " + keyCode);
        // The back key starts the SDK's exit flow. Cancelling it does nothing, and confirming ends
        // the process.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BusinessAd.getInstance().exit(this, new IExitProxyListener() {
                @Override
                public void onExitCancel() {

                }

                @Override
                public void onExitSuccess() {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });

        }
        // The event still reaches super, so the platform's default back handling runs alongside
        // the exit flow.
        return super.onKeyDown(keyCode, event);
    }

}
