/*
 * Base for the states a two-finger map gesture runs through. Each keeps the MapController it was
 * built with, subclasses must handle move and release, and onBegin does nothing unless overridden.
 */
package app.map.gesture.rotate;

import android.util.Pair;

import com.baidu.platform.comapi.map.MapController;

import app.map.gesture.GestureModel;
import app.map.gesture.MultiTouchDetector.TouchEvent;

public abstract class GestureState {

    public MapController mapController;

    public GestureState(MapController controller) {
        this.mapController = controller;
    }

    /**
     * 手势开始
     */
    public void onBegin(TouchEvent event) {
    }

    /**
     * 手指离开屏幕
     */
    public abstract void onRelease(TouchEvent event, Pair<GestureModel.Vector2D, GestureModel.Vector2D> vec);

    /**
     * 滑动
     */
    public abstract void onMove(TouchEvent event);
}
