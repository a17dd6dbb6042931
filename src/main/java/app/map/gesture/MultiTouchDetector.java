package app.map.gesture;

import android.view.MotionEvent;

/**
 * Turns a view's MotionEvents into two-finger TouchEvents: onDown when the second finger lands,
 * onMove while both are down, onUp when one of them lifts (or the gesture is cancelled).
 */
public class MultiTouchDetector {

    public static class TouchEvent {
        /* the fingers when the second one landed */
        public GestureModel.MapPoint start;
        /* the fingers at the event before */
        public GestureModel.MapPoint previous;
        /* the fingers now */
        public GestureModel.MapPoint current;
        public MotionEvent motionEvent;

        public TouchEvent(GestureModel.MapPoint start, GestureModel.MapPoint previous,
                          GestureModel.MapPoint current, MotionEvent motionEvent) {
            this.start = start;
            this.previous = previous;
            this.current = current;
            this.motionEvent = motionEvent;
        }

        public interface TouchListener {
            boolean onDown(TouchEvent event);

            boolean onMove(TouchEvent event);

            boolean onUp(TouchEvent event);
        }
    }

    public TouchEvent.TouchListener listener;
    private GestureModel.MapPoint start;
    private GestureModel.MapPoint previous;
    private boolean active;

    public MultiTouchDetector(TouchEvent.TouchListener listener) {
        this.listener = listener;
    }

    /**
     * Feed every MotionEvent of the view; returns true when it was part of a two-finger gesture.
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A third or later finger starts nothing; a gesture already running keeps claiming
                // the event.
                if (event.getPointerCount() != 2) {
                    return active;
                }
                // A second finger landing again after a lift restarts the gesture with a new
                // start.
                active = true;
                start = fingers(event);
                previous = start;
                // start is also passed as previous and current, so a Swipe over this event has
                // angle 0 and scale 1.
                return listener.onDown(new TouchEvent(start, start, start, event));
            case MotionEvent.ACTION_MOVE:
                // Moves before the second finger lands or after one lifts do not belong to this
                // detector.
                if (!active || event.getPointerCount() < 2) {
                    return false;
                }
                GestureModel.MapPoint current = fingers(event);
                TouchEvent move = new TouchEvent(start, previous, current, event);
                // previous advances only after the event is built, so onMove sees the step from
                // the last event.
                previous = current;
                return listener.onMove(move);
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!active) {
                    return false;
                }
                active = false;
                // ACTION_UP arrives with a single pointer, so the last two-finger place stands in;
                // POINTER_UP still counts the lifting finger.
                GestureModel.MapPoint last = event.getPointerCount() < 2 ? previous : fingers(event);
                return listener.onUp(new TouchEvent(start, previous, last, event));
            default:
                return active;
        }
    }

    private static GestureModel.MapPoint fingers(MotionEvent event) {
        // These are pointer indices 0 and 1, not ids; after a lift and a new landing they may be
        // different fingers.
        return new GestureModel.MapPoint(new GestureModel.Coord(event.getX(0), event.getY(0)),
                new GestureModel.Coord(event.getX(1), event.getY(1)));
    }
}
