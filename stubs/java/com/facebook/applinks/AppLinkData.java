/*
 * Stand-in for Facebook's deferred app links (not part of this build): there is never a deferred
 * link, so the handler is told null.
 */
package com.facebook.applinks;

import android.content.Context;

public class AppLinkData {

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        completionHandler.onDeferredAppLinkDataFetched(null);
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }
}
