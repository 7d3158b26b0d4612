// Stand-in for the Play billing library's QueryProductDetailsParams (a: the products) and its Product.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzu;

public final class e_2 {
    public final zzu a;

    public e_2(a_2 builder) {
        a = builder.a;
    }

    public static final class a_2 {
        public zzu a;
    }

    // A product: its id (a) and type (b).
    public static final class b_2 {
        public final String a, b;

        public b_2(a_2 builder) {
            a = builder.a;
            b = builder.b;
        }

        public static final class a_2 {
            public String a, b;
        }
    }
}
