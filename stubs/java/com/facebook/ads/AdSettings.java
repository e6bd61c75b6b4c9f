/*
 * Stand-in for the Facebook Audience Network settings (ad service, not part of this build): no
 * Facebook ad is served here, so the options have nothing to act on.
 */
package com.facebook.ads;

public class AdSettings {
    public static void setDataProcessingOptions(String[] options) {
    }
}
