/*
 * Writes debug lines under the "ydgame" tag, which the tests read back.
 */
package com.oo.sdk.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "ydgame";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
