/*
 * Builds a two-finger touch on a view and dispatches it as MotionEvents. The constructor puts down
 * the first finger and then the second. by and turn each advance the clock 16 ms and send one move
 * carrying both fingers, and up lifts the second finger and then the first. Both positions live in
 * one array, x0, y0, x1, y1, which each send turns into pointer coordinates. The down time stays
 * fixed while the event time grows.
 */
package testing;

import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

/**
 * A two-finger touch on a view, as MotionEvents dispatched to it: both fingers land, move in
 * 16 ms steps, and lift.
 */
public class TwoFingers {
    private final View view;
    private final long downTime = SystemClock.uptimeMillis();
    private long time = downTime;
    private float[] at;

    public TwoFingers(View view, float x0, float y0, float x1, float y1) {
        this.view = view;
        at = new float[]{x0, y0, x1, y1};
        send(MotionEvent.ACTION_DOWN, 1);
        // The second finger's pointer index, 1, is packed into the action bits.
        send(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2);
    }

    /** Both fingers move by the given pixels, in one step. */
    public TwoFingers by(float dx0, float dy0, float dx1, float dy1) {
        at = new float[]{at[0] + dx0, at[1] + dy0, at[2] + dx1, at[3] + dy1};
        time += 16;
        send(MotionEvent.ACTION_MOVE, 2);
        return this;
    }

    /** The pair turns by degrees and grows by scale about its middle, in one step. */
    public TwoFingers turn(double degrees, double scale) {
        // Example with fingers at (260, 640) and (460, 640): the middle is (360, 640) and the
        // half-vector is (100, 0). At 5 degrees that vector becomes about (99.62, 8.72), so the
        // fingers move to about (260.38, 631.28) and (459.62, 648.72).
        double cx = (at[0] + at[2]) / 2, cy = (at[1] + at[3]) / 2;
        double hx = (at[2] - at[0]) / 2 * scale, hy = (at[3] - at[1]) / 2 * scale;
        double r = Math.toRadians(degrees);
        float nx = (float) (hx * Math.cos(r) - hy * Math.sin(r)), ny = (float) (hx * Math.sin(r) + hy * Math.cos(r));
        return by((float) (cx - nx - at[0]), (float) (cy - ny - at[1]), (float) (cx + nx - at[2]), (float) (cy + ny - at[3]));
    }

    public void up() {
        // Lifts in reverse order. First comes pointer-up for index 1 with two pointers, then the
        // final up with only the first finger.
        send(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2);
        send(MotionEvent.ACTION_UP, 1);
    }

    private void send(int action, int count) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = at[2 * i];
            coords[i].y = at[2 * i + 1];
        }
        MotionEvent event = MotionEvent.obtain(downTime, time, action, count, properties, coords,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to MotionEvent's pool after dispatch, so it must not be used past
        // this point.
        event.recycle();
    }
}
