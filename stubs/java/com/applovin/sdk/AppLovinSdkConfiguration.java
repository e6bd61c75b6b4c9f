/*
 * Stand-in for the AppLovin MAX SDK's configuration (ad service, not part of this build): the
 * consent dialog applies where the device's country is in the EU/EEA or the UK.
 */
package com.applovin.sdk;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AppLovinSdkConfiguration {
    private static final Set<String> CONSENT_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
            "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO", "GB"));

    private final ConsentDialogState consentDialogState;

    AppLovinSdkConfiguration(Context context) {
        String country = context.getResources().getConfiguration().locale.getCountry();
        if (country.isEmpty()) {
            consentDialogState = ConsentDialogState.UNKNOWN;
        } else if (CONSENT_COUNTRIES.contains(country)) {
            consentDialogState = ConsentDialogState.APPLIES;
        } else {
            consentDialogState = ConsentDialogState.DOES_NOT_APPLY;
        }
    }

    public ConsentDialogState getConsentDialogState() {
        return consentDialogState;
    }

    public enum ConsentDialogState {
        UNKNOWN, APPLIES, DOES_NOT_APPLY
    }
}
