package examples;

import android.content.Context;

import app.map.MapState;
import app.map.MapView;
import app.map.gesture.MultiTouchDetector;
import app.map.gesture.rotate.RotateGestureListener;

/**
 * What an app with a map view writes: place the map, then feed the view's touches through the
 * detector to the gesture listener, so two fingers rotate, zoom, pan and tilt it.
 */
public class MapHost {
    public static MapView show(Context context) {
        MapView mapView = new MapView(context);
        // The state is changed before the view is returned, so the map first draws with these
        // values.
        MapState state = mapView.getController().D();
        state.level = 12;
        state.centerX = 12958160;
        state.centerY = 4825907;
        state.overlookingAngle = -45;
        MultiTouchDetector detector = new MultiTouchDetector(new RotateGestureListener(mapView.getController()));
        // The detector's result tells the view whether it used the touch.
        mapView.setOnTouchListener((view, event) -> detector.onTouchEvent(event));
        return mapView;
    }
}
