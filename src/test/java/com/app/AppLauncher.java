/*
 * Prints a full launch of the app under Robolectric instead of asserting anything: the
 * application's class and early log, then each activity started from the launch intent and from
 * each activity it starts in turn, then the game screen's version code. ShadowLog is routed to
 * standard output so the app's later log appears inline, and a lifecycle callback prints each
 * creation and resume. A random ANDROID_ID is set before the first activity starts.
 */
package com.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Random;

/**
 * Not a test: the README's start command. Starts the app from its launcher under Robolectric and
 * prints the activities it goes through and the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== application " + app.getClass().getName() + " created");
        // Lines logged while the application was created are only buffered by ShadowLog, so they
        // are printed here before streaming starts.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        // A device has an ANDROID_ID of its own; Robolectric's has none until the host sets one.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
                Long.toHexString(new Random().nextLong()));
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) { print("created", activity); }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { print("resumed", activity); }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
        Activity activity = null;
        // Each started activity may ask for a next one; the loop ends when nextStarted returns
        // null, leaving the last activity in activity.
        for (Intent intent = AppHost.launchIntent(); intent != null; intent = AppHost.nextStarted()) {
            System.out.println("== starting " + intent.getComponent().getClassName());
            activity = AppHost.start(intent);
            System.out.println("== " + activity.getClass().getName() + " finished: " + activity.isFinishing());
        }
        // Twelve seconds of looper time let delayed main-thread work run; the real three-second
        // sleep gives background threads time to log their answers before the test ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        Thread.sleep(3000);
        // Only the game screen has GetVersionCode, so it is printed only when the chain ended
        // there.
        if (activity instanceof MainActivity) {
            System.out.println("== game screen: GetVersionCode() = " + ((MainActivity) activity).GetVersionCode());
        }
    }

    private static void print(String what, Activity activity) {
        System.out.println("== activity " + what + ": " + activity.getClass().getName());
    }
}
