/*
 * Returns the secure-settings ANDROID_ID, which is null when the setting is absent.
 */
package com.oo.sdk.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdUtils {

    /**
     * The device's ANDROID_ID.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
