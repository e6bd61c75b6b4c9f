/*
 * Maps the framework's account calls onto AppLovin: privacy writes consent flags, while login and
 * exit do nothing.
 */
package com.yd.sdk.applovin;

import android.app.Activity;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.oo.sdk.proxy.IAccount;
import com.oo.sdk.proxy.listener.IExitProxyListener;
import com.oo.sdk.proxy.listener.ILoginProxyListener;

public class ProxyAccount implements IAccount {


    @Override
    public void privacy(Activity activity, boolean setting) {
        // Accepting sets user consent to true and do-not-sell to false; declining sets consent to
        // false and do-not-sell to true. Each flag is written against the given activity's
        // context.
        if (setting) {
            AppLovinPrivacySettings.setHasUserConsent(true, activity);
            AppLovinPrivacySettings.setIsAgeRestrictedUser(true, activity);
            AppLovinPrivacySettings.setDoNotSell(false, activity);
            AppLovinPrivacySettings.setIsAgeRestrictedUser(false, activity);
        } else {
            AppLovinPrivacySettings.setHasUserConsent(false, activity);
            AppLovinPrivacySettings.setIsAgeRestrictedUser(false, activity);
            AppLovinPrivacySettings.setDoNotSell(true, activity);
            AppLovinPrivacySettings.setIsAgeRestrictedUser(false, activity);
        }
    }

    @Override
    public void exit(Activity activity, IExitProxyListener exitProxyListener) {
    }

    @Override
    public void login(Activity activity, ILoginProxyListener loginProxyListener) {
    }
}
