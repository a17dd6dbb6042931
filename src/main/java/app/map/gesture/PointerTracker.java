package app.map.gesture;

import android.util.Pair;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the first two fingers over the movements it is given and tells each finger's velocity,
 * in pixels per second, from the first movement to the last.
 */
public class PointerTracker {

    /**
     * Speed in pixels per second a vertical two-finger swipe is measured against.
     */
    public int baseDistance = 300;

    /* time, x0, y0, x1, y1 of each movement */
    private final List<double[]> samples = new ArrayList<>();

    public void addMovement(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return;
        }
        // One-finger movements are dropped, so the time spanned is only two-finger time.
        samples.add(new double[]{event.getEventTime(), event.getX(0), event.getY(0), event.getX(1), event.getY(1)});
    }

    /**
     * The first and the second finger's velocities; zero before two movements a moment apart.
     */
    public Pair<GestureModel.Vector2D, GestureModel.Vector2D> getVectors() {
        // Fewer than two samples, or no time between first and last, would divide by zero.
        if (samples.size() < 2 || samples.get(samples.size() - 1)[0] <= samples.get(0)[0]) {
            return new Pair<>(new GestureModel.Vector2D(0, 0), new GestureModel.Vector2D(0, 0));
        }
        double[] first = samples.get(0);
        double[] last = samples.get(samples.size() - 1);
        // Event times are in milliseconds: 30 pixels over 100 ms gives 300 pixels per second.
        double seconds = (last[0] - first[0]) / 1000;
        // Only the first and last samples count; any turn in between is not seen.
        return new Pair<>(new GestureModel.Vector2D((last[1] - first[1]) / seconds, (last[2] - first[2]) / seconds),
                new GestureModel.Vector2D((last[3] - first[3]) / seconds, (last[4] - first[4]) / seconds));
    }

    /**
     * The gesture has ended: its movements are dropped.
     */
    public void release() {
        samples.clear();
    }

    /**
     * A new gesture starts.
     */
    public void reset() {
        // Does the same as release.
        samples.clear();
    }
}
