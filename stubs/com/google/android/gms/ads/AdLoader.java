// Stand-in for the mobile ads SDK's AdLoader: no network; a request hands the listener a blank ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.zzbqy;

public final class AdLoader {
    public final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void a(AdRequest request) {
        // A fixed ad arrives at once on the calling thread; the ads SDK loads over the network and
        // may fail.
        builder.loadedListener.onNativeAdLoaded(new zzbqy("Ad"));
        if (builder.adListener != null) builder.adListener.onAdLoaded();
    }

    public static final class Builder {
        public final Context context;
        public final String adUnitId;
        NativeAd.OnNativeAdLoadedListener loadedListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder b(NativeAd.OnNativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder c(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader a() {
            return new AdLoader(this);
        }
    }
}
