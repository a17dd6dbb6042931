/*
 * A RecyclerView subclass with only the two constructors used by code and by XML inflation; it
 * adds no behaviour of its own.
 */
package com.talraria.testjar.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The goods list inside a category page. */
public class ChildRecyclelView extends RecyclerView {
    public ChildRecyclelView(Context context) {
        super(context);
    }

    public ChildRecyclelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
