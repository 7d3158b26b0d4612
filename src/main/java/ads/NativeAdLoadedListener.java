/*
 * When a native ad loads, builds a fresh TemplateStyle with a white main background and applies it
 * to ChangeServerActivity's adTemplate. The style is set before the ad, so the template draws the
 * ad with that style.
 */
package ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.draletro.apps.studio.lightvpn.view.activites.ChangeServerActivity;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.zzbqy;

import templates.TemplateStyle;

/**
 * Shows the server list's loaded native ad in its template on a white background.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final int mode;
    public final ChangeServerActivity activity;

    public NativeAdLoadedListener(int mode, ChangeServerActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(zzbqy nativeAd) {
        TemplateStyle style = new TemplateStyle();
        style.mainBackground = new ColorDrawable(Color.WHITE);
        TemplateView templateView = activity.adTemplate;
        // If the activity holds no template at that moment, the loaded ad is not shown.
        if (templateView != null) {
            templateView.setStyles(style);
            templateView.setNativeAd(nativeAd);
        }
    }
}
