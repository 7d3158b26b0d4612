// Stand-in for the mobile ads SDK's NativeAd listener type.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.internal.ads.zzbqy;

public final class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(zzbqy nativeAd);
    }
}
