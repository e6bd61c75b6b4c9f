/*
 * Stand-in for the AppLovin MAX SDK's privacy settings (ad service, not part of this build): each
 * choice is kept in the shared preferences named PREFS, under the keys below.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    public static final String PREFS = "applovin_privacy";
    public static final String HAS_USER_CONSENT = "has_user_consent";
    public static final String IS_AGE_RESTRICTED_USER = "is_age_restricted_user";
    public static final String DO_NOT_SELL = "do_not_sell";

    public static void setHasUserConsent(boolean value, Context context) {
        put(context, HAS_USER_CONSENT, value);
    }

    public static void setIsAgeRestrictedUser(boolean value, Context context) {
        put(context, IS_AGE_RESTRICTED_USER, value);
    }

    public static void setDoNotSell(boolean value, Context context) {
        put(context, DO_NOT_SELL, value);
    }

    private static void put(Context context, String key, boolean value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
