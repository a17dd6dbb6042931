package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view for the ad's icon and posters. */
public class XzVoiceRoundImageView extends ImageView {
    public XzVoiceRoundImageView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor, so it must stay for XML use.
     */
    public XzVoiceRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
