// Stand-in for the expansion panel library's header: a tap toggles the ExpansionLayout placed after it.
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ExpansionHeader extends FrameLayout {
    public ExpansionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> {
            ViewGroup parent = (ViewGroup) getParent();
            ((ExpansionLayout) parent.getChildAt(parent.indexOfChild(this) + 1)).toggle();
        });
    }
}
