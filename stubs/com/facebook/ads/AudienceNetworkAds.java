// Stand-in for the Audience Network ads SDK start-up: no network, it only notes that it was started.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    public static boolean initialized;

    public static void initialize(Context context) {
        // Only sets a flag, unlike the SDK, which starts its ad network here.
        initialized = true;
    }
}
