/*
 * Routes each down, move and up event of a two-finger gesture to the current GestureState, and
 * every gesture starts in RotateState. The first five moves are sampled into points and the
 * PointerTracker, and the next move runs a single vote. A tilt verdict hands the gesture to a
 * fresh TiltState. onDown must come first, since it creates the state and clears the samples, the
 * tracker and the lock.
 */
package app.map.gesture.rotate;

import android.util.Pair;

import com.baidu.platform.comapi.map.MapController;

import java.util.LinkedList;

import app.map.gesture.GestureModel;
import app.map.gesture.MultiTouchDetector.TouchEvent;
import app.map.gesture.PointerTracker;

/**
 * <p>Description:手势识别, 默认为旋转状态, 投票判断是否切换为倾斜状态.</p>
 * <p>选举制, 收集5个点后投票, 投票结束后直到收到ACTION_DOWN事件, 才重置</p>
 */
public class RotateGestureListener implements TouchEvent.TouchListener {
    
    public MapController mapController;
    public LinkedList<GestureModel.MapPoint> points = new LinkedList<>();
    /* 斜率工具 */
    public PointerTracker tracker;
    public GestureState state;

    /**
     * Minimum vertical size that both tracker vectors need for a tilt vote: a third of
     * baseDistance, e.g. 100 gives 33.
     */
    public int threshold;
    /* 旋转手势投票结果是否出来 */
    public boolean locked = false;

    public RotateGestureListener(MapController mapController) {
        tracker = new PointerTracker();
        this.mapController = mapController;
        this.threshold = tracker.baseDistance / 3;
    }

    @Override
    public boolean onMove(TouchEvent event) {
        collect(event);
        // collect runs first, so a size of one marks the first move after DOWN, and onBegin fires
        // once before the state's first onMove.
        if (points.size() == 1) {
            state.onBegin(event);
        }
        state.onMove(event);
        return true;
    }

    @Override
    public boolean onUp(TouchEvent event) {
        // The vectors are read before release() is called on the tracker, and they are then passed
        // to the current state.
        Pair<GestureModel.Vector2D, GestureModel.Vector2D> vec = tracker.getVectors();
        tracker.release();
        state.onRelease(event, vec);
        return true;
    }

    @Override
    public boolean onDown(TouchEvent event) {
        // 每次DOWN 事件都初始化
        points.clear();
        tracker.reset();
        state = new RotateState(mapController);
        locked = false;
        return true;
    }

    /**
     * 斜率判断
     */
    public final boolean isTiltIntent() {
        // The lock is set first, so collect runs this vote only once per gesture, whatever the
        // result. The vote is no as soon as any sample's angle to Axis has a magnitude strictly
        // between 45 and 135.
        locked = true;
        for (GestureModel.MapPoint point : points) {
            double angle = GestureModel.Vector2D.angle(GestureModel.Axis.toVector(), point.toVector());
            if (Math.abs(angle) > 45 && Math.abs(angle) < (180 - 45)) {
                return false; // NO
            }
        }
        Pair<GestureModel.Vector2D, GestureModel.Vector2D> vec = tracker.getVectors();
        GestureModel.Vector2D startVec = vec.first;
        GestureModel.Vector2D endVec = vec.second;
        // 向量距离阈值
        boolean distanceYes = Math.abs(startVec.y) > threshold && Math.abs(endVec.y) > threshold;
        // 尾点和头点来计算
        GestureModel.MapPoint firstPoint = points.getFirst();
        // Each finger's path runs from its position in the last sample back to the first. The
        // paths are measured against Vertical when both tracker vectors have positive y, otherwise
        // against Horizontal.
        GestureModel.MapPoint lastPoint = points.getLast();
        GestureModel.MapPoint firstPath = new GestureModel.MapPoint(lastPoint.first, firstPoint.first);
        GestureModel.MapPoint secondPath = new GestureModel.MapPoint(lastPoint.second, firstPoint.second);
        int firstAngle;
        int secondAngle;
        if (startVec.y > 0 && endVec.y > 0) {
            // y方向
            firstAngle = (int) GestureModel.Vector2D.angle(firstPath.toVector(), GestureModel.Vertical.toVector());
            secondAngle = (int) GestureModel.Vector2D.angle(secondPath.toVector(), GestureModel.Vertical.toVector());
        } else {
            // x方向
            firstAngle = (int) GestureModel.Vector2D.angle(firstPath.toVector(), GestureModel.Horizontal.toVector());
            secondAngle = (int) GestureModel.Vector2D.angle(secondPath.toVector(), GestureModel.Horizontal.toVector());
        }
        // After truncation both angles must be under 40 in magnitude, and tilt needs this together
        // with the distance check.
        final boolean alongAxis = Math.abs(firstAngle) < 40 && Math.abs(secondAngle) < 40;

        // 满足这两个就断定是倾斜
        return distanceYes && alongAxis;
    }

    /**
     * 收集点数据，采样
     */
    public final void collect(TouchEvent event) {

        // 取得就5个点时就投票, 后面的点直接跳过
        if (points.size() < 5) {
            points.addLast(event.current);
            tracker.addMovement(event.motionEvent);
        } else if (!locked && points.size() == 5) {
            // 符合倾斜的手势
            boolean isTiltGesture = isTiltIntent();
            // A true vote switches to tilt; otherwise rotate stays until the
            // next DOWN.
            if (isTiltGesture) {
                // 切换到倾斜状态
                switchToTilt(event);
            }
        }

    }

    /**
     * 切换到倾斜状态
     */
    public final void switchToTilt(TouchEvent event) {
        // Acts only when d0() is true. The rotate state is released with null vectors, so
        // RotateState.onRelease does its release work but handleRotation returns at once, and then
        // the new TiltState begins from this event.
        if (mapController.d0()) {
            // 先恢复状态
            state.onRelease(event, null);
            // 切换状态
            state = new TiltState(mapController);
            state.onBegin(event);
        }
    }

}
