// Stand-in for the expansion panel library's ExpansionLayout: a frame whose content shows only while
// expanded; listeners in F hear each change.
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class ExpansionLayout extends FrameLayout {
    public interface b_2 {
        void a(ExpansionLayout layout, boolean expanded);
    }

    public final ArrayList<b_2> F = new ArrayList<>();
    public boolean expanded;

    public ExpansionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /**
     * Collapses at once whatever animated says, unlike the library, whose collapse can animate.
     */
    public final void y(boolean animated) {
        set(false);
    }

    public final void toggle() {
        set(!expanded);
    }

    private void set(boolean expand) {
        expanded = expand;
        setVisibility(expand ? VISIBLE : GONE);
        for (b_2 listener : new ArrayList<>(F)) listener.a(this, expand);
    }
}
