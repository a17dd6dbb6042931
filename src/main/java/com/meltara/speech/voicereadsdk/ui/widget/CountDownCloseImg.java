package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The close button that shows once the read screen may be closed. */
public class CountDownCloseImg extends ImageView {
    public CountDownCloseImg(Context context) {
        super(context);
    }

    /**
     * Used when inflating from XML; the one-argument form is for creating the view in code.
     */
    public CountDownCloseImg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
