/*
 * Animates three rings around its centre while stopped is false: onDraw draws them and schedules
 * its own redraw 50 ms later, so the loop ends once stopped turns true.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/** Rings spreading from the microphone button while it records; stopped clears them. */
public class RippleView extends View {
    /**
     * Clearing this alone draws nothing until the view is invalidated.
     */
    public boolean stopped = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.parseColor("#FF5A5F"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (stopped) {
            return;
        }
        float max = Math.min(getWidth(), getHeight()) / 2f;
        float phase = (SystemClock.uptimeMillis() % 1000) / 1000f;
        for (int ring = 0; ring < 3; ring++) {
            // Rings sit a third of a cycle apart; at phase 0.5, ring 2 gets f 0.17, alpha 212 and
            // radius 0.58 of max.
            float f = (phase + ring / 3f) % 1f;
            paint.setAlpha((int) (255 * (1 - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * (0.5f + f / 2), paint);
        }
        postInvalidateDelayed(50);
    }
}
