/*
 * Holds only the Listener callback type, which receives a loaded zzbqy through onNativeAdLoaded.
 */
package ads;

import com.google.android.gms.internal.ads.zzbqy;

/**
 * The app's ad callbacks.
 */
public final class AdHelper {
    public interface Listener {
        void onNativeAdLoaded(zzbqy nativeAd);
    }
}
