/*
 * Robolectric tests of the game screen after a normal launch through AppHost: what the start adds
 * to the view tree and reports, what the game's query methods return, how quitting and the back
 * key end the app, and that ad formats this channel does not provide leave the screen unchanged.
 * Reports are read back as "ydgame" log lines in the order they were written.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.oo.sdk.BusinessAd;
import com.oo.sdk.data.YDEventTracker;
import com.zenbevio.kc.AppExit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    private MainActivity game;

    @Before
    public void startGame() {
        game = AppHost.startGame();
    }

    @Test
    public void startSetsUpAdContainersAndReportsStepsInOrder() {
        ViewGroup content = game.findViewById(android.R.id.content);
        // The start adds the ad containers beside the game view; this count of three is also the
        // baseline the last test expects to stay unchanged.
        assertEquals(3, content.getChildCount());
        List<String> sent = logsStartingWith("output:");
        // Exactly two logs are sent at start, step 10001 first, then 10005.
        assertEquals(2, sent.size());
        assertTrue(sent.get(0).contains("\"logName\":\"CookGameStep\"") && sent.get(0).contains("\"step\":\"10001\""));
        assertTrue(sent.get(1).contains("\"step\":\"10005\""));
    }

    @Test
    public void gameQueriesAndTrackerAnswerFromManifestAndPlacements() {
        // Both the game and the tracker report version code 8, with name and app name matching
        // what EventTest sees in sent logs.
        assertEquals(8, game.GetVersionCode());
        assertFalse(game.IsEnableGMTool());
        assertNull(game.GetChannelId());
        assertEquals(8, YDEventTracker.getInstance().getVersionCode());
        assertEquals("1.1.2", YDEventTracker.getInstance().getVerName());
        assertEquals("CookGame", YDEventTracker.getInstance().getApplicationName());

        game.SendBuglyLog("error", "stack one");
        game.SendBuglyExceptionLog("stack two");
        AppHost.idle();
        // Each call logs its text once after the looper runs, with a different prefix for a plain
        // log and an exception.
        assertEquals(1, logsStartingWith("ydgameBugly日志上报：stack one").size());
        assertEquals(1, logsStartingWith("ydgameBugly错误日志上报：stack two").size());
    }

    @Test
    public void gameQuitEndsTheProcess() {
        game.GameQuit();
        // The kill is posted to the main looper, so the process is still alive until the looper
        // runs.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        AppHost.idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void backKeyRunsExitFlowAndFinishes() {
        // Both down and up are dispatched, as a real key press sends them.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppHost.idle();

        // The exit flow finishes the activity without killing the process, unlike GameQuit.
        assertTrue(game.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void formatsThisChannelLacksDoNothing() {
        ViewGroup content = game.findViewById(android.R.id.content);
        BusinessAd ads = BusinessAd.getInstance();
        ads.loadNative();
        ads.showNative();
        ads.showNativeBanner();
        ads.hideNativeBanner();
        ads.setNativeBannerListener(null);
        ads.showNativeInsert(null);
        ads.showLoadInsert();
        AppExit.init(game);
        AppHost.idle();

        assertEquals(3, content.getChildCount());
        assertFalse(game.isFinishing());
    }

    /**
     * Collects the "ydgame" lines with the given prefix, in the order they were logged.
     */
    private static List<String> logsStartingWith(String prefix) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ydgame")) {
            if (item.msg.startsWith(prefix)) {
                found.add(item.msg);
            }
        }
        return found;
    }
}
