/*
 * Checks the map view's two-finger gestures. The map and a text view are stacked in one
 * FrameLayout, and TwoFingers sends a rotate, a pinch and a tilt. The controller's D() is recorded
 * before the gestures and after each one. The lines are printed, set on the text view over the
 * map, and the screen is drawn to target/map.png once that text is laid out.
 */
package testing;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.map.MapView;
import examples.MapHost;

/**
 * The README's start of part F: the host's map view under Robolectric, fed a two-finger rotate,
 * a pinch and a tilt; prints the map state after each and draws the screen to target/map.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartMap {

    @Test
    public void gestures() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapView mapView = MapHost.show(activity);
        TextView shown = new TextView(activity);
        FrameLayout screen = new FrameLayout(activity);
        screen.addView(mapView);
        screen.addView(shown);
        activity.setContentView(screen);
        // No gesture is sent until layout gives the map a width.
        AppHarness.waitFor(() -> mapView.getWidth() > 0);
        StringBuilder lines = new StringBuilder("Start: " + mapView.getController().D() + "\n");

        // The fingers start 200 px apart about (360, 640). Nine 5-degree turns at scale 1 rotate
        // the pair 45 degrees and keep its spread.
        TwoFingers fingers = new TwoFingers(mapView, 260, 640, 460, 640);
        for (int i = 0; i < 9; i++) {
            fingers.turn(5, 1);
        }
        fingers.up();
        lines.append("After a rotate: ").append(mapView.getController().D()).append("\n");

        // The fingers start 100 px apart about the same middle. Each step moves each finger 10 px
        // outward, so after eight steps they are 260 px apart.
        fingers = new TwoFingers(mapView, 310, 640, 410, 640);
        for (int i = 0; i < 8; i++) {
            fingers.by(-10, 0, 10, 0);
        }
        Thread.sleep(150);
        fingers.up();
        lines.append("After a pinch: ").append(mapView.getController().D()).append("\n");

        // Both fingers move down together, 10 px a step and 120 px in all, with their spacing
        // unchanged.
        fingers = new TwoFingers(mapView, 260, 500, 460, 500);
        for (int i = 0; i < 12; i++) {
            fingers.by(0, 10, 0, 10);
        }
        fingers.up();
        lines.append("After a tilt: ").append(mapView.getController().D());

        System.out.println(lines);
        shown.setText(lines);
        // Drawing waits until the new text's layout request has been handled, so the image
        // includes it.
        AppHarness.waitFor(() -> !shown.isLayoutRequested());
        View root = activity.getWindow().getDecorView();
        AppHarness.drawTo(root, "target/map.png");
    }
}
