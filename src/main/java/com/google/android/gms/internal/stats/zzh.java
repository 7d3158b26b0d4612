/*
 * Loading the class constructs one AppHelper with argument 0 and discards it.
 */
package com.google.android.gms.internal.stats;

import util.AppHelper;

public final class zzh {
    static {
        new AppHelper(0);
    }

}
