/*
 * init accepts a context and performs no work with it.
 */
package com.zenbevio.kc;

import android.content.Context;

public class AppExit {

    public static void init(Context context) {
    }
}
