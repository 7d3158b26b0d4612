// Stand-in for Play services' PlatformVersion: a() tells whether this is Android 8.0 (O) or later.
package com.google.android.gms.common.util;

import android.os.Build;

public final class PlatformVersion {
    public static boolean a() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
