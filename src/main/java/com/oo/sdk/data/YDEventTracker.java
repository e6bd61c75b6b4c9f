/*
 * Sends analytics events as signed JSON to a remote log endpoint. A lazily created singleton holds
 * a Context that init() must set first, because the other instance methods read it. SendEvent
 * merges fixed fields with the caller's params. The fixed fields are platform, app name and
 * channel from PlacementIdUtil, version name, log name and a local timestamp. It then adds a
 * Base64 signature and posts the map through WebAccessThread with JSON headers. The version
 * getters query PackageManager for the host package.
 */
package com.oo.sdk.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.oo.sdk.utils.LogUtils;
import com.oo.sdk.utils.PlacementIdUtil;
import com.oo.sdk.utils.net.HttpConnectionHelper;
import com.oo.sdk.utils.net.WebAccessThread;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class YDEventTracker {
    private static YDEventTracker _instance;

    private Context _context = null;

    private YDEventTracker() {

    }

    /**
     * Returns the shared instance, created on the first call; it has no Context until init() runs.
     */
    public static YDEventTracker getInstance(){
        if(_instance == null)
            _instance = new YDEventTracker();

        return _instance;
    }

    public void init(Context context)
    {
        _context = context;
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public int getVersionCode(){
        int version = 0;

        try {
            PackageInfo pInfo = _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0);
            version = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * Falls back to an empty string when the lookup fails; SendEvent sends this value as
     * gameVersion.
     */
    public String getVerName() {
        String verName = "";
        try {
            verName = _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return verName;
    }

    public String getApplicationName()
    {
        PackageManager pm = null;
        ApplicationInfo ai = null;

        try
        {
            pm = _context.getPackageManager();
            ai = pm.getApplicationInfo(_context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        return (String)pm.getApplicationLabel(ai);
    }

    /**
     * Null params drop the event entirely. An empty map still sends all built-in fields.
     */
    public void SendEvent(String logName, Map<String, String> params){
        if (params == null) {
            return;
        }

        // Formatted in the device's default time zone with second precision.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTime = simpleDateFormat.format(new Date());
        String appName = (String) PlacementIdUtil.getPlacements(_context, "game").get("name");
        Map<String, Object> eventData = new LinkedHashMap<String, Object>();
        eventData.put("platform", "Android");
        eventData.put("appName", appName);
        eventData.put("gameVersion", getVerName());
        eventData.put("logName", logName);
        eventData.put("timestamp", currentTime);
        eventData.put("channelId", PlacementIdUtil.getOtherPlacements(_context).get("channel"));
        // Caller keys that match a built-in field, or that equal current_time or eventId, are
        // skipped, so built-ins always win. For example, params {logName:x, level:3} add only
        // level.
        for (String key : params.keySet()) {
            // 检查传入数据是否为保留字段，如有则不传
            // built-in요소가 아닌 데이터만 전달
            if (!eventData.containsKey(key) && !key.equals("current_time") && !key.equals("eventId")) {
                eventData.put(key, params.get(key));
            }
        }

        // Create Sign
        String logJson = (new JSONObject(eventData)).toString();
        // The signature is unwrapped Base64 of the UTF-8 bytes of the JSON text with the game key
        // appended. It is computed before sign is put into the map, so the signed JSON excludes
        // the sign field.
        String sign = Base64.encodeToString((logJson + (String) PlacementIdUtil.getPlacements(_context, "game").get("key")).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        eventData.put("sign", sign);

        // The sign is reversible and reveals the key, so it is kept out of the logs
        LogUtils.d("output:" + logJson);

        // Exceptions thrown while building or starting the request are printed and swallowed, so
        // this part never throws out of SendEvent.
        try {
            // The response is logged and otherwise not acted on, whatever its status.
            WebAccessThread webAccessThread = new WebAccessThread("https://stats.tracker.example/console/gameLog", true, new WebAccessThread.WebAccessResponse() {
                @Override
                public void onResponse(HttpConnectionHelper.ConnectResult result) {
                    String resultStr = result.getResult();
                    LogUtils.d("YDlog:" + resultStr + "," + result.getResponseCode() + "," + "testLog:" + logJson);

                    if(result.getResponseCode() == 200 && resultStr != null && !resultStr.isEmpty())
                    {

                    }
                }
            });
            // The headers declare a JSON body and accept JSON back. executeSafe receives the map
            // that includes sign.
            Map<String, String>  customerHeaders = new HashMap<>();
            customerHeaders.put("Content-Type","application/json; charset=UTF-8");
            customerHeaders.put("Accept", "application/json");
            webAccessThread.setCustomerHeaders(customerHeaders);
            webAccessThread.executeSafe(eventData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
