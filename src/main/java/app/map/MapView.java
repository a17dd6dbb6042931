package app.map;

import android.content.Context;
import android.view.View;

import com.baidu.platform.comapi.map.MapController;

import app.model.GeoPoint;

/**
 * The map's view. Its controller holds the map state the engine draws; its projection turns a
 * pixel of the view into the geo point shown there.
 */
public class MapView extends View {

    public interface Projection {
        GeoPoint fromPixels(int x, int y);
    }

    private final MapController controller;

    public MapView(Context context) {
        super(context);
        controller = new MapController(this);
    }

    public MapController getController() {
        return controller;
    }

    /**
     * Flat projection (the tilt is left out): at level L a pixel spans 2^(18 - L) map units, the
     * state's center shows at the view's middle plus the offset, and the map turns by rotation.
     */
    public Projection getProjection() {
        return (x, y) -> {
            // The state is read on every call, so one Projection follows later map changes.
            MapState state = controller.D();
            double dx = x - (getWidth() / 2.0 + state.offsetX);
            // Screen y grows downward while offsetY counts upward, hence the minus.
            double dy = y - (getHeight() / 2.0 - state.offsetY);
            double turn = Math.toRadians(state.rotation);
            // Rotates the pixel offset by rotation degrees to undo the map's turn.
            double rx = dx * Math.cos(turn) - dy * Math.sin(turn);
            double ry = dx * Math.sin(turn) + dy * Math.cos(turn);
            double unitsPerPixel = Math.pow(2, 18 - state.level);
            // Map y points north and screen y down, hence the minus; at level 17 and rotation 0, a
            // pixel 10 right of center lies 20 units east.
            return new GeoPoint(state.centerX + rx * unitsPerPixel, state.centerY - ry * unitsPerPixel);
        };
    }
}
