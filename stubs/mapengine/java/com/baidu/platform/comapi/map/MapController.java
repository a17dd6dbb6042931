/*
 * Stand-in for the map engine's controller (a renderer, not rebuilt here): only the members the
 * gesture code calls. It keeps the map state and applies what it is given at once, where the
 * engine would draw and animate it, and tells the map's listeners.
 */
package com.baidu.platform.comapi.map;

import java.util.ArrayList;
import java.util.List;

import app.map.MapState;
import app.map.MapView;

public class MapController {

    public enum MapControlMode {
        DEFAULT, STREET
    }

    public interface MapListener {
        void onLevelChange(float level);

        void onRotateStart();

        void onTiltStart();
    }

    public interface MessageHandler {
        void sendMessage(int what, Object obj);
    }

    /* steadier gestures: the map pans only after a 100 px drift, and a rotation locks later */
    public static boolean S;
    /* set when a fling has moved the map */
    public boolean L;

    public boolean zoomEnabled = true;
    public boolean rotateEnabled = true;
    public boolean moveEnabled = true;
    public boolean overlookEnabled = true;
    public MapControlMode mode = MapControlMode.DEFAULT;
    public MessageHandler handler;
    public final List<MapListener> listeners = new ArrayList<>();

    private final MapView mapView;
    private MapState state = new MapState();

    private final MapListener allListeners = new MapListener() {
        @Override
        public void onLevelChange(float level) {
            for (MapListener listener : listeners) {
                listener.onLevelChange(level);
            }
        }

        @Override
        public void onRotateStart() {
            for (MapListener listener : listeners) {
                listener.onRotateStart();
            }
        }

        @Override
        public void onTiltStart() {
            for (MapListener listener : listeners) {
                listener.onTiltStart();
            }
        }
    };

    public MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public MapView F() {
        return mapView;
    }

    public MapState D() {
        return state;
    }

    /* the current level */
    public float K() {
        return state.level;
    }

    public int J() {
        return mapView.getWidth();
    }

    public int I() {
        return mapView.getHeight();
    }

    public MapControlMode B() {
        return mode;
    }

    public MapListener z() {
        return allListeners;
    }

    public MessageHandler H() {
        return handler;
    }

    public boolean b0() {
        return zoomEnabled;
    }

    public boolean Y() {
        return rotateEnabled;
    }

    public boolean Z() {
        return moveEnabled;
    }

    public boolean d0() {
        return overlookEnabled;
    }

    /* whether each gesture step is also sent to the handler */
    public boolean c0() {
        return handler != null;
    }

    /* apply a state */
    public void p0(MapState mapState) {
        state = mapState;
    }

    /* animate to a state over ms; applied at once here */
    public void r0(MapState mapState, int ms) {
        state = mapState;
    }

    /* the engine redraws after a gesture step */
    public void f0() {
    }

    /* a touch message to the engine's native side; there is none here */
    public void b(int what, int arg1, int arg2, int arg3, int arg4, double x, double y, int arg5, int arg6) {
    }
}
