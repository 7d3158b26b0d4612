package com.google.android.gms.internal.base;

import collection.SizedContainer;

public final class zap {
    static {
        // Runs once at class load; the instance is discarded.
        new SizedContainer(0);
    }
}
