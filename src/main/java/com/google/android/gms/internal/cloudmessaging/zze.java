package com.google.android.gms.internal.cloudmessaging;

import androidx.databinding.a_2;

public final class zze {
    static {
        // Runs once at class load; the instance is discarded.
        new a_2(0);
    }
}
