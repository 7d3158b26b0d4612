// Stand-in for the Play billing library's BillingFlowParams, with its ProductDetailsParams (a_2) and
// SubscriptionUpdateParams (b_3).
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzu;

import java.util.ArrayList;

public final class b_2 {
    public boolean a, g;
    public String b, c;
    public b_3 d;
    public zzu e;
    public ArrayList<SkuDetails> f;

    public static final class a_2 {
        public final d_2 a;
        public final String b;

        /**
         * Copies without checks; the billing library's build() requires product details.
         */
        public a_2(a_3 builder) {
            a = builder.a;
            b = builder.b;
        }

        public static final class a_3 {
            public d_2 a;
            public String b;
        }
    }

    public static final class b_3 {
        public String a, b;
        public int c, d;
    }
}
