// Stand-in for the Audience Network SDK, which is a service and is not rebuilt: it runs no process of
// its own, so the app is never inside it.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static boolean isInAdsProcess(Context context) {
        return false;
    }

    public static void initialize(Context context) {
    }
}
