/*
 * Tests launch under a US locale. "US" is outside AppLovinSdkConfiguration's consent country set,
 * so the state is DOES_NOT_APPLY. The launcher's NoticeSplashActivity then shows no dialog, starts
 * MainActivity once and finishes. The second test shows that SplashActivity starts the game only
 * after it is started and resumed, not on create alone.
 */
package com.oo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.app.AppHost;
import com.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class StartTest {

    @Test
    public void launcherOpensGameScreenWithoutConsentDialogOutsideConsentRegion() {
        Activity notice = AppHost.start(AppHost.launchIntent());

        assertTrue(notice instanceof NoticeSplashActivity);
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = AppHost.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(notice.isFinishing());
        // Exactly one activity was started from the launch.
        assertNull(AppHost.nextStarted());
        assertEquals(8, ((MainActivity) AppHost.start(next)).GetVersionCode());
    }

    @Test
    public void splashActivityOpensGameOnceResumed() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create();
        AppHost.idle();
        // Creating the splash alone starts nothing.
        assertNull(AppHost.nextStarted());

        splash.start().resume();
        AppHost.idle();

        assertEquals(MainActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }
}
