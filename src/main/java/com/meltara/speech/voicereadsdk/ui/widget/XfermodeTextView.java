/*
 * A TextView that only passes through its code and XML-inflation constructors, so it behaves as a
 * plain TextView.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The ad's quoted content text. */
public class XfermodeTextView extends TextView {
    public XfermodeTextView(Context context) {
        super(context);
    }

    public XfermodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
