package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The ring around the microphone button while the introduction plays. */
public class CircularProgressView extends View {
    /**
     * Only the XML-inflation constructor exists, so this view cannot be created in code from a
     * context alone.
     */
    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
