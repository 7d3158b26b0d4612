// Stand-in for the mobile ads SDK's AdListener.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * Only onAdLoaded exists here; the SDK's AdListener also has callbacks such as
     * onAdFailedToLoad and onAdClicked.
     */
    public void onAdLoaded() {
    }
}
