/*
 * Adds nothing to RecyclerView; the two-argument constructor is what lets layout XML inflate it.
 */
package com.draletro.apps.studio.lightvpn.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The server list's RecyclerView.
 */
public class EmptyRecyclerView extends RecyclerView {
    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
