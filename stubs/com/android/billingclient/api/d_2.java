// Stand-in for the Play billing library's ProductDetails, read from the product's JSON (b).
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    public final JSONObject b;
    public final String c, d, f, g;
    public final List<b_2> h;
    public final a_2 oneTimeOffer;

    public d_2(String json) throws JSONException {
        b = new JSONObject(json);
        c = b.getString("productId");
        d = b.getString("type");
        f = b.optString("skuDetailsToken");
        g = b.optString("serializedDocid", null);
        JSONObject oneTime = b.optJSONObject("oneTimePurchaseOfferDetails");
        oneTimeOffer = oneTime == null ? null : new a_2(oneTime.getString("offerIdToken"));
        JSONArray offers = b.optJSONArray("subscriptionOfferDetails");
        h = offers == null ? null : new ArrayList<>();
        for (int i = 0; offers != null && i < offers.length(); i++) {
            // Keeps only the base plan and offer token of each offer, unlike the library's offer
            // details, which also carry pricing phases and offer tags.
            h.add(new b_2(offers.getJSONObject(i).getString("basePlanId"), offers.getJSONObject(i).getString("offerIdToken")));
        }
    }

    public a_2 a() {
        return oneTimeOffer;
    }

    // A one-time product's offer token.
    public static final class a_2 {
        public final String a;

        public a_2(String a) {
            this.a = a;
        }
    }

    // A subscription offer: its base plan (a) and offer token (b).
    public static final class b_2 {
        public final String a, b;

        public b_2(String a, String b) {
            this.a = a;
            this.b = b;
        }
    }
}
