/*
 * Loading the class constructs one AppHelper with argument 0 and discards it.
 */
package com.google.android.gms.internal.cloudmessaging;

import util.AppHelper;

public final class zze {
    static {
        new AppHelper(0);
    }
}
