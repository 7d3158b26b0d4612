package com.google.android.gms.internal.stats;

import androidx.databinding.a_2;

public final class zzh {
    static {
        // Runs once at class load; the instance is discarded.
        new a_2(0);
    }

}
