// Stand-in for the native ad template view: shows the loaded ad's headline on the style's background.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.zzbqy;

import templates.TemplateStyle;

public class TemplateView extends FrameLayout {
    public final TextView headline;
    public zzbqy nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headline = new TextView(context);
        headline.setTextColor(0xFF000000);
        addView(headline);
    }

    public void setStyles(TemplateStyle style) {
        setBackground(style.mainBackground);
    }

    public void setNativeAd(zzbqy ad) {
        nativeAd = ad;
        // Only the headline is filled in; the real template also fills its other views.
        headline.setText(ad.headline);
    }
}
