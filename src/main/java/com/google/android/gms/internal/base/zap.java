/*
 * Loading the class creates and discards one IndexedMap built with argument 0.
 */
package com.google.android.gms.internal.base;

import collection.IndexedMap;

public final class zap {
    static {
        new IndexedMap(0);
    }
}
