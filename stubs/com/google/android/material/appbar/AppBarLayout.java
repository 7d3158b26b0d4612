// Stand-in for material's AppBarLayout: a plain horizontal LinearLayout holding the toolbar's views.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context, AttributeSet attrs) {
        // Orientation stays LinearLayout's default horizontal, while material's AppBarLayout sets
        // itself vertical.
        super(context, attrs);
    }
}
