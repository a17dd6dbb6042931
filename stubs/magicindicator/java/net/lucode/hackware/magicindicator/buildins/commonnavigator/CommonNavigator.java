/*
 * Stand-in for MagicIndicator's CommonNavigator (see MagicIndicator.java): a row of the titles its
 * adapter makes, the selected one marked, a tap reported to the listener.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class CommonNavigator extends LinearLayout {
    /** Told the index of a tapped title. */
    public interface OnTitleClickListener {
        void onTitleClick(int index);
    }

    private boolean adjustMode;
    private CommonNavigatorAdapter adapter;
    private OnTitleClickListener titleClickListener;

    public CommonNavigator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /** True: the titles share the row's width equally. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = adapter.getTitleView(getContext(), i);
            final int index = i;
            title.setOnClickListener(v -> {
                if (titleClickListener != null) {
                    titleClickListener.onTitleClick(index);
                }
            });
            addView(title, adjustMode ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        onPageSelected(0);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.titleClickListener = listener;
    }

    /** Marks the title at position selected and the others not. */
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
