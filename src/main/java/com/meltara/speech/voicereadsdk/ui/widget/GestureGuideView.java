/*
 * An ImageView subclass with two constructors: one for use from code and one for inflation from a
 * layout with attributes.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The hint pointing at the microphone button. */
public class GestureGuideView extends ImageView {
    public GestureGuideView(Context context) {
        super(context);
    }

    public GestureGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
