package com.talraria.testjar.views;

import android.content.Context;
import android.util.AttributeSet;

import pulldown.ptr.core.view.frame.PtrFrame;

/** The pull-to-refresh layout of the SDK's lists; its header is set by the page. */
public class PtrClassicRefreshLayout extends PtrFrame {
    /**
     * Adds nothing to PtrFrame; the two-argument constructor lets layouts inflate it.
     */
    public PtrClassicRefreshLayout(Context context) {
        super(context);
    }

    public PtrClassicRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
