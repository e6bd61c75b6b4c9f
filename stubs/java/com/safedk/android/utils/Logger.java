/*
 * Stand-in for SafeDK's logger (ad review instrumentation, not part of this build).
 */
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String msg) {
        Log.d("SafeDK", msg);
    }
}
