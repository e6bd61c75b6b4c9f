/*
 * Robolectric tests that drive the game's ad calls through MainActivity and check readiness,
 * reward results, reload retries and the ad containers. Each test starts a fresh game screen
 * through AppHost, then runs the main looper either until nothing is due, with AppHost.idle, or by
 * an exact number of milliseconds, with idleFor, so delayed loads, retries and shows can be timed.
 * Outcomes are read back from the log: reward results under the UnityPlayer tag, ad events under
 * the "ydgame" tag.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.oo.sdk.BusinessAd;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Prefix of each reward result line; rewardResults strips it, so a logged line ending in
     * AdShow becomes "AdShow".
     */
    private static final String RESULT = "GameSDK.HandleShowReawrdResult: ";
    private MainActivity game;

    @Before
    public void startGame() {
        game = AppHost.startGame();
    }

    @Test
    public void preloadedAdsAreReady() {
        assertTrue(game.CallJavaDirect("IsAdRewardReady"));
        assertTrue(game.CallJavaDirect("IsFullScreenReady"));
        // The start preloads rewarded and full-screen ads but not the insert, so only those two
        // report ready.
        assertFalse(game.CallJavaDirect("IsInsertReady"));
    }

    @Test
    public void rewardedVideoRewardsTheGameAndLoadsTheNext() {
        game.callJava("ShowRewardVideoAd", "x");
        AppHost.idle();

        assertEquals(Arrays.asList("AdShow", "AdSuccess"), rewardResults());
        // Ready again right after the show, so the show's completion also loads the next rewarded
        // ad.
        assertTrue(game.IsAdRewardReady());
    }

    @Test
    public void failedReloadAfterAShowIsRetriedAfterTwoThenFourSecondsWithoutFailingThatShow() {
        ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network each reload fails with code -1009, which the test counts in the
        // log.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        game.callJava("ShowRewardVideoAd", "x");
        AppHost.idle();

        assertFalse(game.IsAdRewardReady());
        assertEquals(1, logs("onAdLoadFailed -> code:-1009"));
        // Retry timing: first failure right after the show, second exactly 2000 ms later, third
        // 4000 ms after that; at 1999 and 3999 ms the counts are unchanged, so the delay doubles
        // each time.
        idleFor(1999);
        assertEquals(1, logs("onAdLoadFailed -> code:-1009"));
        idleFor(1);
        assertEquals(2, logs("onAdLoadFailed -> code:-1009"));
        idleFor(3999);
        assertEquals(2, logs("onAdLoadFailed -> code:-1009"));
        idleFor(1);
        assertEquals(3, logs("onAdLoadFailed -> code:-1009"));
        // The failed reloads do not turn the finished show into a failure; its results still end
        // in AdSuccess.
        assertEquals(Arrays.asList("AdShow", "AdSuccess"), rewardResults());
    }

    @Test
    public void loadCallsMakeAdsReadyAgain() {
        ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored once both shows have left their ads unloaded.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        game.callJava("ShowRewardVideoAd", "x");
        game.callJava("ShowFullScreen", "x");
        AppHost.idle();
        assertFalse(game.IsAdRewardReady());
        assertFalse(game.IsFullScreenReady());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // AdsTest's AppHost.idle does not advance the clock, so the delayed retries have not run
        // and these load calls alone make both ads ready.
        game.callJava("LoadRewardAd", "");
        game.callJava("LoadFullScreenAd", "");
        AppHost.idle();

        assertTrue(game.IsAdRewardReady());
        assertTrue(game.IsFullScreenReady());
    }

    @Test
    public void fullScreenAdShowsAndReloadsWhenClosed() {
        game.callJava("ShowFullScreen", "x");
        AppHost.idle();

        // Matched anywhere in the line, as the full-screen ad logs the same show and close texts
        // as the insert.
        assertTrue(logged("插屏广告展示"));
        assertTrue(logged("插屏广告被关闭"));
        assertTrue(game.IsFullScreenReady());
    }

    @Test
    public void insertShowsMrecInCentredOverlayUntilTappedAround() {
        // The insert overlay is the content child with centred FrameLayout params; it is hidden
        // before any show.
        FrameLayout overlay = container(Gravity.CENTER);
        assertFalse(overlay.isShown());
        game.callJava("ShowInsert", "x");
        AppHost.idle();

        // The medium-rectangle ad view is the overlay's first child and gets a colour background.
        MaxAdView mrec = (MaxAdView) overlay.getChildAt(0);
        assertTrue(mrec.getBackground() instanceof ColorDrawable);
        assertTrue(logged("插屏广告展示"));
        assertTrue(overlay.isShown());
        // A tap on the overlay itself, around the ad, hides it again.
        overlay.performClick();
        assertFalse(overlay.isShown());
    }

    @Test
    public void bannerShowsAfterTenSecondsStaysHiddenUntilShownAgainAndNeverStacks() {
        FrameLayout banner = container(Gravity.BOTTOM | Gravity.CENTER);
        game.callJava("showBanner", "x");
        // The banner is added exactly 10 seconds after showBanner: at 9999 ms the container is
        // still empty, at 10000 ms it holds a MaxAdView.
        idleFor(9999);
        assertEquals(0, banner.getChildCount());
        idleFor(1);
        assertTrue(banner.getChildAt(0) instanceof MaxAdView);
        assertNotNull(banner.getChildAt(0).getBackground());

        // After HideBanner the view is removed, and four more minutes of looper time do not bring
        // it back, so a hidden banner stays hidden until showBanner is called again.
        game.callJava("HideBanner", "x");
        AppHost.idle();
        assertEquals(0, banner.getChildCount());
        idleFor(4 * 60 * 1000);
        assertEquals(0, banner.getChildCount());

        game.callJava("showBanner", "x");
        idleFor(10000);
        assertEquals(1, banner.getChildCount());

        MaxAdView shown = (MaxAdView) banner.getChildAt(0);
        // A second showBanner while one is shown still leaves a single child, and the earlier view
        // has no background afterwards.
        game.callJava("showBanner", "x");
        idleFor(10000);
        assertEquals(1, banner.getChildCount());
        assertNull(shown.getBackground());
    }

    @Test
    public void appOpenAdPreloadedAtStartIsDisplayed() {
        // Called on the shared BusinessAd directly, with no load step, so it relies on the ad
        // loaded during start.
        BusinessAd.getInstance().showAppOpen();
        AppHost.idle();

        assertTrue(logged("ProxyInsertVideo onAdDisplayed"));
    }

    /**
     * Finds a container by the gravity of its FrameLayout params; throws AssertionError, failing
     * the test, when no child matches.
     */
    private FrameLayout container(int gravity) {
        ViewGroup content = game.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getLayoutParams() instanceof FrameLayout.LayoutParams
                    && ((FrameLayout.LayoutParams) content.getChildAt(i).getLayoutParams()).gravity == gravity) {
                return (FrameLayout) content.getChildAt(i);
            }
        }
        throw new AssertionError("no container with gravity " + gravity);
    }

    /**
     * Advances the main looper's clock by exactly the given time, running each task that falls due
     * on the way.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static List<String> rewardResults() {
        List<String> results = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            if (item.msg.startsWith(RESULT)) {
                results.add(item.msg.substring(RESULT.length()));
            }
        }
        return results;
    }

    /**
     * Counts lines that start with the text, whereas logged matches the text anywhere in a line.
     */
    private static int logs(String start) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ydgame")) {
            if (item.msg.startsWith(start)) {
                count++;
            }
        }
        return count;
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ydgame")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
