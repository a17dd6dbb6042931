package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A toast-like text at the bottom of the read screen. */
public class ImitateToastView extends TextView {
    /**
     * Code creating the toast directly uses this constructor; layouts use the two-argument one.
     */
    public ImitateToastView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor, so it must stay for XML use.
     */
    public ImitateToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nothing in this class hides the text again; it stays visible until something else changes
     * it.
     */
    public void show(String text) {
        setText(text);
        setVisibility(VISIBLE);
    }
}
