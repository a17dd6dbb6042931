/*
 * A FrameLayout that only passes through the code and XML-inflation constructors, adding no
 * behaviour of its own.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The card that holds the ad's posters. */
public class RotateCardView extends FrameLayout {
    public RotateCardView(Context context) {
        super(context);
    }

    public RotateCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
