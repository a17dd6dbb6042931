/*
 * Changes the map's overlooking angle from vertical finger movement once the vote has chosen tilt.
 * Each move picks one finger's y change, and adjustTilt turns it into a fixed step when moves come
 * quickly enough. p0 then pushes the state. On release the angle may be toggled and animated.
 */
package app.map.gesture.rotate;

import android.util.Pair;

import com.baidu.platform.comapi.map.MapController;

import app.map.MapState;
import app.map.gesture.GestureModel;
import app.map.gesture.MultiTouchDetector.TouchEvent;

/**
 * 倾斜状态, 滑动改变地图倾角
 * todo: 改进动画
 */
public class TiltState extends GestureState {

    /**
     * Makes z().onTiltStart() fire once per TiltState, after the first move's state is pushed.
     */
    public boolean first = true;

    public TiltState(MapController controller) {
        super(controller);
    }

    public long lastTimeMillis;

    @Override
    public void onRelease(TouchEvent event, Pair<GestureModel.Vector2D, GestureModel.Vector2D> vec) {
        MapState mapState = mapController.D();

        // Any positive angle goes to 0, and a flat map goes to overlookingAngle.
        if (mapState.overlookingToggle) {
            if (mapState.overlooking > 0) {
                mapState.overlooking = 0;
            } else {
                mapState.overlooking = mapState.overlookingAngle;
            }
            //动画切回之前设置的倾角
            mapController.r0(mapState, 200);
        }
    }

    @Override
    public void onMove(TouchEvent event) {
        GestureModel.MapPoint startPoint = event.previous;
        GestureModel.MapPoint endPoint = event.current;
        MapState mapState = mapController.D();
        double firstMove = endPoint.first.y - startPoint.first.y;
        double secondMove = endPoint.second.y - startPoint.second.y;
        // Fingers moving the same way use the first finger's change, and if one finger did not
        // move the other one counts. Opposite moves use the larger change, e.g. 6 and -9 use -9,
        // which raises the tilt by 2.
        double product = firstMove * secondMove;
        if (product > 0) {
            adjustTilt(firstMove, mapState);
        } else if (product == 0) {
            if (firstMove != 0) {
                adjustTilt(firstMove, mapState);
            } else if (secondMove != 0) {
                adjustTilt(secondMove, mapState);
            }
        } else {
            if (Math.abs(firstMove) > Math.abs(secondMove)) {
                adjustTilt(firstMove, mapState);
            } else {
                adjustTilt(secondMove, mapState);
            }
        }
        mapController.p0(mapState);
        if (first) {
            first = false;
            mapController.z().onTiltStart();
        }
    }

    /**
     * 调整倾斜角度
     */
    public final void adjustTilt(double yMove, MapState mapState) {
        // The first call sets the clock to now, so its elapsed time is 0 and a move of 4 px or
        // more counts.
        if (lastTimeMillis == 0) {
            lastTimeMillis = System.currentTimeMillis();
        }
        long millis = System.currentTimeMillis();
        // A step counts only within 50 ms of the step before and when it is at least 4 px.
        long elapsed = millis - lastTimeMillis;
        lastTimeMillis = millis;
        // Down moves lower overlooking by 4 and up moves raise it by 2, with no clamp here.
        if (elapsed <= 50 && !(Math.abs(yMove) < 4)) {
            if (yMove > 0) {
                // 往下滑降低倾角
                mapState.overlooking -= 4;
            } else {
                // 往上滑增加倾斜
                mapState.overlooking += 1 * 2;
            }
        }
    }
}
