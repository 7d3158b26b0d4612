// Stand-in for the mobile ads SDK's start-up singleton: no network, it only notes that it was started.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

public final class zzej {
    public static final zzej INSTANCE = new zzej();
    public boolean initialized;

    public static zzej c() {
        return INSTANCE;
    }

    public void d(Context context, Runnable onInitialized) {
        initialized = true;
        if (onInitialized != null) onInitialized.run();
    }
}
