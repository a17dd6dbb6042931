/*
 * Every adapter item is laid out eagerly in one horizontal LinearLayout inside the scroll view.
 * Views are not recycled, so each setAdapter call drops and rebuilds all item views.
 */
package com.galrenex.leto.game.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/** A row that scrolls sideways and shows one view per adapter item. */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // The row wraps its content horizontally, so it can grow wider than the scroll view and be
        // scrolled.
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            row.addView(adapter.getView(i, null, row));
        }
    }
}
