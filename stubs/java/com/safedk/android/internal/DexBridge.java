/*
 * Stand-in for SafeDK's start-up hook (ad review instrumentation, not part of this build): it has
 * nothing to do here.
 */
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {
    public static void appClassOnCreateBefore(Context context) {
    }
}
