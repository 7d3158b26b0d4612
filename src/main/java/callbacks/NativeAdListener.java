/*
 * Only writes an info line under the tag NativeAdListener each time an ad finishes loading.
 */
package callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Logs the server list's native ad loads.
 */
public final class NativeAdListener extends AdListener {
    @Override
    public void onAdLoaded() {
        Log.i("NativeAdListener", "Native ad loaded");
    }
}
