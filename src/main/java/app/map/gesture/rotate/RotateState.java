/*
 * Turns two-finger moves into zoom, pan and rotation of the MapState and pushes each result to the
 * controller. onBegin fixes a geo anchor under the fingers' starting center and records the
 * starting zoom and heading. Each onMove derives the level from the pinch scale, pans the anchor
 * and may lock into rotation, keeping the last ten step swipes. On release, if the last move ended
 * within 100 ms, handleRotation may add a final rotation or a fling zoom worked out from that
 * history.
 */
package app.map.gesture.rotate;

import android.util.Pair;

import com.baidu.platform.comapi.map.MapController;

import java.util.LinkedList;
import java.util.Queue;

import app.map.MapState;
import app.map.MapView;
import app.map.event.AnchorResetEvent;
import app.map.event.MapUpdateEvent;
import app.map.gesture.GestureModel;
import app.map.gesture.MultiTouchDetector.TouchEvent;
import app.model.GeoPoint;
import app.util.MessageCenter;
import app.util.ScreenInfo;

/**
 * Description: 旋转状态, 双指缩放、旋转地图并移动锚点
 */
public class RotateState extends GestureState {

    /**
     * 地图锚点
     */
    public GeoPoint anchorPoint;
    /**
     * Swipe from the gesture's start pair to the current pair, rebuilt on every move. Its scale
     * sets the zoom and its angle drives the rotation lock.
     */
    public GestureModel.Swipe startPoint;
    public GestureModel.Swipe endPoint;
    /**
     * 初始化时地图级别
     */
    public float initialZoom;
    /**
     * 初始化时地图角度
     */
    public int initialHeading;
    /**
     * 当前触点
     */
    public TouchEvent currentEvent;
    /**
     * Up to ten recent step swipes, oldest first. A fling in handleRotation empties it.
     */
    public Queue<GestureModel.Swipe> history = new LinkedList<>();
    /**
     * 地图是否在放大
     */
    public boolean isIncreasing = false;
    /**
     * 是否在校正中
     */
    public boolean isCorrecting = false;
    /**
     * 上一个变化量
     */
    public double previousDelta = 0;
    /**
     * 等待下次移动时重置锚点
     */
    public boolean pendingReset = false;
    public long lastEventTime = 0;

    public RotateState(MapController controller) {
        super(controller);
    }

    @Override
    public void onBegin(TouchEvent event) {
        MapView mapView = mapController.F();
        if (mapView == null) {
            return;
        }

        MapState mapState = mapController.D();
        // 放大和旋转的锚点
        GestureModel.Coord precisePt = event.start.center();
        // The pixel center of the fingers' starting positions, truncated to int, becomes the geo
        // anchor that later pans keep under the fingers.
        anchorPoint = mapView.getProjection().fromPixels((int) precisePt.x, (int) precisePt.y);
        // 放大前的地图级别
        initialZoom = mapController.K();
        // 地图旋转角度
        initialHeading = mapState.rotation;
        previousDelta = 0;
    }

    @Override
    public void onRelease(TouchEvent event, Pair<GestureModel.Vector2D, GestureModel.Vector2D> vec) {
        MapView mapView = mapController.F();
        if (mapView == null) {
            return;
        }
        final int xInScreen = (int) event.motionEvent.getX() < 0 ? 0 : (int) event.motionEvent.getX();
        final int yInScreen = (int) event.motionEvent.getY() < 0 ? 0 : (int) event.motionEvent.getY();


        // Geo position at pixel J()/2, I()/2. If the projection returns null, both coordinates
        // stay 0.
        GeoPoint point = mapView.getProjection().fromPixels(mapController.J() / 2, mapController.I() / 2);
        double x = 0, y = 0;
        if (point != null) {
            x = point.getX();
            y = point.getY();
        }
        // The packed value keeps x in the low bits and y shifted left by 16, e.g. x 100 and y 200
        // give 100 | 13107200 = 13107300.
        mapController.b(5, 1, xInScreen | (yInScreen << 16), 0, 0, x, y, 0, 0);
        mapController.z().onLevelChange(mapController.K());//更新当前级别

        // 如果超过100毫秒后执行up事件， 则不执行
        if (System.currentTimeMillis() - lastEventTime > 100) {
            // The calls above run on every release, even with null vectors. Only the rotation or
            // fling below needs a recent move.
            return;
        }

        if (mapController.b0()) {
            MapState mapState = mapController.D();
            handleRotation(mapState, event, vec);
        }
    }

    @Override
    public void onMove(TouchEvent event) {
        currentEvent = event;
        startPoint = new GestureModel.Swipe(event.start, event.current);

        endPoint = new GestureModel.Swipe(event.previous, event.current);

        MapState mapState = mapController.D();

        if (mapController.b0()) {
            // 缩放, 最小级别限定为4
            updateZoom(mapState);
        }

        // updateTilt drives the rotation lock, not the overlooking angle. It and the anchor pan
        // run only when Y() is true and the mode is not STREET.
        if (mapController.Y() && mapController.B() != MapController.MapControlMode.STREET) {
            if (mapState.overlooking == 0 && mapController.Z()) { // 无倾斜角才有锚点移动
                updateAnchor(mapState);
            }
            // 街景模式下不调用
            updateTilt(mapState);
        }


        // Zoom, pan and rotation of this move all reach the controller in this one p0 call.
        mapController.p0(mapState);


        if (mapController.c0() && mapController.H() != null) {
            mapController.H().sendMessage(520, null);
        }
        mapController.f0();


        // The oldest swipe is dropped before the new one is added, so history never holds more
        // than ten.
        if (history.size() >= 10) {
            history.poll();
        }
        history.offer(endPoint);

        MessageCenter.getInstance().post(new MapUpdateEvent());

        lastEventTime = System.currentTimeMillis();
    }

    /**
     * 计算角度变化量
     *
     * @return 带方向的变化量
     */
    public final int computeHeadingDelta() {
        // Nonzero only after updateTilt has locked rotation. It takes the second-to-last step
        // swipe, multiplies its angle by 8, truncates it and keeps it within ±179, e.g. angle 10
        // gives 80 and angle 30 gives 240, which is clamped to 179.
        int heading = 0;
        if (isCorrecting) {
            LinkedList<GestureModel.Swipe> temp = new LinkedList<>();
            temp.addAll(history);
            if (temp.size() < 2) {
                return 0;
            }
            // 逻辑尾部的点
            GestureModel.Swipe logicEndPt = temp.get(temp.size() - 2);
            heading = (int) (logicEndPt.angle * 8);
            if (heading >= 180) {
                heading = 179;
            } else if (heading <= -180) {
                heading = -179;
            }
        }
        return heading;
    }

    public final void updateZoom(MapState mapState) {
        // The level follows the total pinch scale, e.g. initial 12 with scale 2 gives 13 and with
        // scale 0.5 gives 11. Initial 5 with scale 0.25 gives 3, which is raised to the floor of
        // 4.
        float zoom = initialZoom + ((float) (Math.log(startPoint.scale) / Math.log(2))); // 以2为底的对数
        mapState.level = zoom;
        mapState.level = zoom < 4 ? 4 : zoom;
    }

    /**
     * 给地图添加角度旋转
     */
    public final void applyRotation(MapState mapState, int delta) {
        if (delta != 0) {// 在原来旋转角的基础上旋转
            // Java's % keeps the sign, so 350 plus 20 gives 10, but -10 plus -5 stays -15.
            mapState.rotation = (mapState.rotation + delta) % 360;// 刷新旋转角度
            mapController.r0(mapState, 600);
        }

    }

    /**
     * 处理旋转操作
     */
    public void handleRotation(MapState mapState, TouchEvent event, Pair<GestureModel.Vector2D, GestureModel.Vector2D> vec) {
        // Null vectors, as sent when switching to tilt, end the release with no rotation.
        if (vec == null) return;
        int delta = computeHeadingDelta();
        // 终点斜率和起点斜率夹角锐角, 就不是缩放了
        double v1 = vec.first.x * vec.second.x;
        double v2 = vec.first.y * vec.second.y;
        if (v1 > 0 && v2 > 0) {
            applyRotation(mapState, delta);
            return;
        }

        // 两个向量的差值过小, 只旋转
        if (Math.abs(vec.first.x - vec.second.x) < 1 || Math.abs(vec.first.y - vec.second.y) < 1) {
            applyRotation(mapState, delta);
            return;
        }

        double startSlope = new GestureModel.Swipe(new GestureModel.MapPoint(event.previous.first, event.current.first), event.previous).angle;
        startSlope = Math.abs(startSlope);
        double endSlope = new GestureModel.Swipe(new GestureModel.MapPoint(event.previous.second, event.current.second), event.previous).angle;
        endSlope = Math.abs(endSlope);
        // 往反方向滑趋势，这次的变化量与上次的变化量乘积为负数
        double turnProduct = previousDelta == 0 ? 0 : previousDelta * endPoint.angle;
        boolean backDeltaAngle = turnProduct < 0;
        if (backDeltaAngle) {
            applyRotation(mapState, delta);
            return;
        }

        // Twice the length of all four vector components taken together. It must exceed densityDpi
        // * 100 / 320, e.g. 150 at 480 dpi, or release does nothing more.
        float tiltSpeed = (float) Math.sqrt((vec.first.x * vec.first.x + vec.second.x * vec.second.x +
                vec.first.y * vec.first.y + vec.second.y * vec.second.y)) * 2;
        final boolean tiltBool = tiltSpeed > ScreenInfo.getInstance().getDensityDpi() * 100 / 320;
        boolean backDeltaAngleBool = backDeltaAngle;
        //当快速滑动时
        if (tiltBool) {
            mapState.animationType = 1;
            mapState.animationTime = 600; // 地图动画时间
            // 收集记录值

            int decZoomTime = 0, zoomInTime = 0;
            // 放大趋势的记录值
            GestureModel.Swipe tmpSwipeDec = null;
            // 缩小趋势的记录值
            GestureModel.Swipe zoomOutSwipe = null;

            // Every swipe of the history is polled; the last one is checked for a still scale.
            while (!history.isEmpty()) {
                // Drains history. Steps with scale above 1 count as zooming in and all others as
                // zooming out, and the latest swipe of each kind is kept. If the final step's
                // scale is within 0.01 of 1, only the delta is applied.
                GestureModel.Swipe poll = history.poll(); // poll 释放元素
                if (poll == null) continue;
                // 最后一个
                if (history.isEmpty()) {
                    double abs = Math.abs(poll.scale - 1);
                    if (abs < 0.01) {
                        applyRotation(mapState, delta);
                        return;
                    }
                }
                if (poll.scale > 1) {
                    zoomInTime++;
                    // 放大的值
                    tmpSwipeDec = poll;
                } else {
                    decZoomTime++;
                    zoomOutSwipe = poll;
                }
            }
            // 缩小次数更多时取缩小的值
            if (zoomInTime < decZoomTime) {
                // Zoom-out wins only with strictly more steps, so a tie keeps the zoom-in swipe.
                tmpSwipeDec = zoomOutSwipe;
            }
            // 取出的是临界值
            if (tmpSwipeDec != null && Math.abs(tmpSwipeDec.scale - 1) < 0.01) {
                applyRotation(mapState, delta);
                return;
            }
            if ((tmpSwipeDec.scale < 1 && startSlope > 60) ||
                    (tmpSwipeDec.scale > 1 && (Math.abs(startSlope - 180) > 60))) {
                backDeltaAngleBool = true;
            }
            if ((tmpSwipeDec.scale > 1 && endSlope > 60) ||
                    (tmpSwipeDec.scale < 1 && (Math.abs(endSlope - 180) > 60))) {
                backDeltaAngleBool = true;
            }
            // 判断触发的锁定角度， 超出限制范围时只设置旋转角
            if ((backDeltaAngleBool) && Math.abs(startPoint.angle) > (MapController.S ? 30 : 15)) {
                // A steep finger slope for the chosen direction, together with a total turn above
                // 30 when S is true (else above 15), counts as rotation rather than a fling zoom.
                applyRotation(mapState, delta);
                return;
            }
            // 此时触点处于放大趋势时
            isIncreasing = tmpSwipeDec.scale > 1;
            // 这里根据分辨率适配一下
            tiltSpeed /= (800000 / ScreenInfo.getInstance().getDensityDpi());
            if (tiltSpeed > 2) {
                tiltSpeed = 2;
            }
            if (!isIncreasing) { // 缩小的逻辑
                mapState.level -= tiltSpeed;
            } else {
                mapState.level += tiltSpeed;
            }
            // 最小级别限定为4
            mapState.level = mapState.level < 4 ? 4 : mapState.level;
            // 在原来旋转角的基础上旋转
            if (delta != 0) {
                mapState.rotation = (mapState.rotation + delta) % 360;// 刷新旋转角度
            }
            // This path pushes the state with p0 after setting animationType and animationTime,
            // whereas applyRotation calls r0 with 600.
            mapController.p0(mapState);
            mapController.L = true;
        }
    }

    /**
     * 更新锚点.如果形成了倾斜角度, 动画效果是, 一直从顶部往下动, 也就是说, 倾斜角的锚点会不断往顶部平移, 所以不添加.
     */
    public final void updateAnchor(MapState mapState) {
        if (anchorPoint == null) {
            return;
        }
        // 两指要保持一定的距离,
        // 否则计算中心点时感觉像是在抖动
        if (Math.abs(endPoint.translation.x) > 0 || Math.abs(endPoint.translation.y) > 0) {

            GestureModel.Coord p1 = currentEvent.start.center();
            GestureModel.Coord p2 = currentEvent.current.center();
            // 两点距离
            double distance = Math.sqrt((p2.x - p1.x) * (p2.x - p1.x) + (p2.y - p1.y) * (p2.y - p1.y));
            // With S set, a pan waits until the fingers' center is at least 100 px from where it
            // began.
            if (MapController.S && distance < 100) {
                return;
            }
            // Once a rotation lock has asked for it, the anchor is re-taken under the current center
            // instead of panning, and the map keeps its position this move.
            if (pendingReset) {
                pendingReset = false;
                MessageCenter.getInstance().post(new AnchorResetEvent());
                MapView mapView = mapController.F();
                if (mapView == null) return;
                GestureModel.Coord coord = currentEvent.current.center();
                anchorPoint = mapView.getProjection().fromPixels((int) coord.x, (int) coord.y);
                return;
            }
            // The anchor's geo position becomes the map center, shifted by the finger center's
            // distance from J()/2, I()/2 with y negated. For example, center (600, 900) with J()
            // 1080 and I() 1920 gives offsets 60 and 60.
            mapState.centerX = anchorPoint.getX(); //锚点位置 x
            mapState.centerY = anchorPoint.getY(); //锚点位置 y
            GestureModel.Coord coord = currentEvent.current.center();

            mapState.offsetX = (float) (coord.x - mapController.J() / 2);//锚点在屏幕X轴上位移
            mapState.offsetY = (float) (coord.y - mapController.I() / 2);//锚点在屏幕Y轴上位移
            mapState.offsetY *= -1;
        }
    }

    public final void updateTilt(MapState mapState) {
        GestureModel.MapPoint newStartPoint = new GestureModel.MapPoint(this.currentEvent.previous.first, this.currentEvent.current.first);
        // Each finger's step is measured as a Swipe of its previous and current positions against
        // the previous pair, and only the magnitude of its angle is kept.
        double startSlope = new GestureModel.Swipe(newStartPoint, this.currentEvent.previous).angle;
        startSlope = Math.abs(startSlope);
        GestureModel.MapPoint newEndPoint = new GestureModel.MapPoint(currentEvent.previous.second, currentEvent.current.second);
        double endSlope = new GestureModel.Swipe(newEndPoint, this.currentEvent.previous).angle;
        endSlope = Math.abs(endSlope);

        // previousDelta holds the last step's turn; a turn back the other way (a negative
        // product) skips this step.
        double turnProduct = this.previousDelta * this.endPoint.angle; // 有值的时候在做计算, 初始值是0
        // 记录上次的角度变化量
        previousDelta = endPoint.angle;
        // This reduces to turnProduct < 0, which is false on the first step because previousDelta
        // starts at 0.
        boolean backDeltaAngleBool = turnProduct != 0 && turnProduct < 0 ? true : false;

        if (backDeltaAngleBool) {
            return;
        }

        if (isCorrecting) {
            // Once locked, rotation follows the total turn since the gesture began, offset by the
            // turn at lock time. isCorrecting stays true for the rest of this state.
            mapState.rotation = (int) ((initialHeading + startPoint.angle) % 360.0);
        } else {
            int slopeBool1 = (endPoint.scale < 1 && startSlope > 60)
                    || (endPoint.scale > 1 && Math.abs(startSlope - 180) > 60) ? 1 : 0;
            int slopeBool2 = (endPoint.scale > 1 && endSlope > 60)
                    || (endPoint.scale < 1 && Math.abs(endSlope - 180) > 60) ? 1 : 0;

            // Locks only when a finger's step slope disagrees with the pinch direction and the
            // total turn exceeds 30 with S, else 10. A disagreeing slope is one above 60 on a
            // shrinking step, or more than 60 away from 180 on a growing step.
            if ((slopeBool1 != 0 || slopeBool2 != 0) && Math.abs(startPoint.angle) > (MapController.S ? 30 : 10)) {
                // 设置正在校正的标识位置 YES
                isCorrecting = true;
                mapController.z().onRotateStart();
                // Subtracting the turn at lock time stops the map from jumping. For example,
                // heading 90 locked at angle 12 becomes 78, so angle 12 still gives 90 and angle
                // 20 gives 98.
                initialHeading -= startPoint.angle;
                if (MapController.S) {
                    pendingReset = true; //等待下次交互时再初始化位置.
                    MessageCenter.getInstance().post(new AnchorResetEvent());
                }

            }
        }
    }

}
