/*
 * Checks that game and ad events reach the log server and that it accepts them. The first test
 * fixes the device ID, starts the game, sends an event and shows a banner, then polls the "ydgame"
 * log for the answer lines that sending threads write, splitting each into the server's
 * acknowledgement, its status and the sent log. The second checks that an event without eventId is
 * logged and never sent, and the third that a direct request with a bad sign gets status 400.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.oo.sdk.utils.net.HttpConnectionHelper;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Needs the stand-in log server (stubs/logserver) running; see README.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTest {
    private static final String URL = "https://stats.tracker.example/console/gameLog";
    /**
     * Set as ANDROID_ID before start so this run's logs can be told apart, by their UID, from
     * other logs the server answers.
     */
    private static final String DEVICE_ID = "5eed1d";

    @Test
    public void gameEventsReachTheLogServerSigned() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, DEVICE_ID);
        MainActivity game = AppHost.startGame();
        // With the two start steps, this event and the banner show make the four logs the test
        // waits for.
        game.SendAdEvent("{\"eventId\":\"lvl\",\"level\":3}");
        game.callJava("showBanner", "x");
        AppHost.idle();

        // Keyed by step for the start steps, 10001 and 10005, and by logName for the other two.
        Map<String, JSONObject> accepted = waitForAccepted(4);
        assertEquals("CookGameStep", accepted.get("10001").getString("logName"));
        assertEquals("CookGameStep", accepted.get("10005").getString("logName"));
        // Read with getString, which also accepts a number, so the level may arrive as 3 or "3".
        assertEquals("3", accepted.get("lvl").getString("level"));
        assertEquals("1", accepted.get("ShowBanner").getString("bannerId"));
        // Fields each accepted log must carry; the timestamp is four digits, then two-digit month,
        // day, hour, minute and second.
        for (JSONObject log : accepted.values()) {
            assertEquals("Android", log.getString("platform"));
            assertEquals("applovin", log.getString("channelId"));
            assertEquals("1.1.2", log.getString("gameVersion"));
            assertEquals("CookGame", log.getString("appName"));
            assertTrue(log.getString("timestamp").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        }
    }

    @Test
    public void adEventWithoutEventIdIsDroppedAndLogged() {
        MainActivity game = AppHost.startGame();
        // Lines logged up to now are skipped; only those after this count are checked.
        int sent = ShadowLog.getLogsForTag("ydgame").size();
        game.SendAdEvent("{\"level\":3}");
        AppHost.idle();

        // The answers to the start's events come from other threads and may be logged in between.
        List<String> logged = new ArrayList<>();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ydgame");
        for (ShadowLog.LogItem item : logs.subList(sent, logs.size())) {
            // No line may start with output:, which shows that the event without eventId was never
            // sent.
            assertFalse(item.msg.startsWith("output:"));
            logged.add(item.msg);
        }
        assertTrue(logged.contains("数据上报异常:{\"level\":3}"));
    }

    @Test
    public void logServerRefusesABadSign() throws Exception {
        HttpConnectionHelper.ConnectResult result = HttpConnectionHelper.connect(URL, "POST",
                Collections.singletonMap("Content-Type", "application/json"), "{\"logName\":\"lvl\",\"sign\":\"bm8=\"}");
        assertEquals(400, result.getResponseCode());
    }

    /** The logs of this device that the server accepted, by step, or by logName for other events. */
    private static Map<String, JSONObject> waitForAccepted(int count) throws InterruptedException, JSONException {
        Map<String, JSONObject> accepted = new HashMap<>();
        // Polls every 100 ms for up to 20 seconds and stops once count logs are accepted; on
        // timeout the final assert fails the test.
        for (long end = System.currentTimeMillis() + 20000; accepted.size() < count && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            // Copied, as sending threads may add log lines while this loop reads them.
            for (ShadowLog.LogItem item : new ArrayList<>(ShadowLog.getLogsForTag("ydgame"))) {
                int log = item.msg.indexOf(",testLog:");
                if (!item.msg.startsWith("YDlog:") || log < 0) {
                    continue;
                }
                // An answer line reads YDlog:<ack JSON>,<status>,testLog:<sent JSON>; the text
                // before the last comma ahead of testLog is the ack, the text after it, such as
                // 200, the status.
                String answer = item.msg.substring("YDlog:".length(), log);
                int comma = answer.lastIndexOf(',');
                assertEquals(item.msg, "200", answer.substring(comma + 1));
                JSONObject ack = new JSONObject(answer.substring(0, comma));
                JSONObject sent = new JSONObject(item.msg.substring(log + ",testLog:".length()));
                assertEquals(sent.getString("logName"), ack.getString("logName"));
                // Only this device's logs count, so answers to logs from other runs are ignored.
                if (DEVICE_ID.equals(sent.optString("UID"))) {
                    accepted.put(sent.has("step") ? sent.getString("step") : sent.getString("logName"), sent);
                }
            }
        }
        assertEquals(count, accepted.size());
        return accepted;
    }
}
