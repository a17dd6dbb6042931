/*
 * Drives two simulated fingers over a laid-out map view and checks how the gesture handling turns
 * their moves into rotation, zoom, pan and tilt on the controller's MapState. It also checks which
 * MapListener callbacks fire and how many MapUpdateEvents reach the MessageCenter. The setup
 * registers this test both as a map listener and as an event subscriber. The teardown undoes the
 * subscription and clears the static MapController.S, because both outlive a single test. Several
 * cases pause with Thread.sleep so that a release counts, or does not count, as a fling.
 */
package app.map.gesture.rotate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.platform.comapi.map.MapController;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.map.MapState;
import app.map.MapView;
import app.map.event.MapUpdateEvent;
import app.util.MessageCenter;
import examples.MapHost;
import testing.TwoFingers;

@RunWith(RobolectricTestRunner.class)
public class RotateGestureListenerTest {
    MapView mapView;
    MapState state;
    final List<String> told = new ArrayList<>();
    int updates;

    @Before
    public void placeMap() {
        mapView = MapHost.show(RuntimeEnvironment.getApplication());
        // A fixed 1080 by 1920 layout makes every pixel offset below repeatable.
        mapView.layout(0, 0, 1080, 1920);
        state = mapView.getController().D();
        mapView.getController().listeners.add(new MapController.MapListener() {
            public void onLevelChange(float level) {
                told.add("level " + level);
            }

            public void onRotateStart() {
                told.add("rotate");
            }

            public void onTiltStart() {
                told.add("tilt");
            }
        });
        // Registering lets onMapUpdate count events, and leave() removes the registration so a
        // finished test instance gets no further events.
        MessageCenter.getInstance().register(this);
    }

    @After
    public void leave() {
        MessageCenter.getInstance().unregister(this);
        // S is static, so a test that sets it to true must not pass that value on to the next
        // test.
        MapController.S = false;
    }

    @Subscribe
    public void onMapUpdate(MapUpdateEvent event) {
        updates++;
    }

    @Test
    public void twoFingersRotateZoomAndPanTheMap() throws Exception {
        // The fingers start 200 px apart with their middle at (540, 960), the centre of the 1080
        // by 1920 view.
        TwoFingers fingers = new TwoFingers(mapView, 440, 960, 640, 960);
        for (int i = 0; i < 10; i++) {
            // Each of the ten steps turns the pair 5 degrees, scales their gap by 1.05 and moves
            // both fingers 6 px right. In total that is 50 degrees, 60 px and a scale of 1.05 to
            // the tenth power.
            fingers.turn(5, 1.05).by(6, 0, 6, 0);
        }
        // Waiting longer than 100 ms before lifting keeps the release from counting as a fling, so
        // the level checked below is only the pinch.
        Thread.sleep(150);
        fingers.up();
        // 50 degrees turned, less the 16 it took to lock the rotation
        assertEquals(34, state.rotation);
        // The level rises by log2 of the total scale: 10 × log2(1.05) ≈ 0.704, so about 12.704
        // from the starting 12.
        assertEquals(12 + 10 * Math.log(1.05) / Math.log(2), state.level, 0.001);
        // the point first under the fingers' middle stays under it, 60 px to the right
        assertEquals(12958160, state.centerX, 0.5);
        assertEquals(4825907, state.centerY, 0.5);
        assertEquals(60, state.offsetX, 0.01);
        assertEquals(0, state.offsetY, 0.01);
        assertEquals(0, state.overlooking);
        // A single rotate start is reported, then one level change carrying the final level, and
        // no tilt.
        assertEquals(List.of("rotate", "level " + state.level), told);
        // Twenty updates for ten moves means two MapUpdateEvents per move.
        assertEquals(20, updates);
    }

    @Test
    public void withSTheMapPansOnlyOnceTheFingersHaveDrifted100px() {
        MapController.S = true;
        TwoFingers fingers = new TwoFingers(mapView, 440, 960, 640, 960);
        for (int i = 0; i < 5; i++) {
            // Five moves of 10 px give a drift of 50 px, still below 100, so nothing has panned
            // yet.
            fingers.by(10, 0, 10, 0);
        }
        assertEquals(0, state.offsetX, 0.01);
        for (int i = 0; i < 10; i++) {
            fingers.by(10, 0, 10, 0);
        }
        // After fifteen moves the drift is 150 px and the whole of it is applied, not just the 50
        // px past the threshold. centerX keeps the value from the rotate test.
        assertEquals(150, state.offsetX, 0.01);
        assertEquals(12958160, state.centerX, 0.5);
    }

    @Test
    public void twoFingersSwipingDownTogetherTiltTheMap() {
        // The fingers sit side by side 200 px apart and then move down 10 px together on every
        // step.
        TwoFingers fingers = new TwoFingers(mapView, 440, 800, 640, 800);
        for (int i = 0; i < 12; i++) {
            fingers.by(0, 10, 0, 10);
        }
        fingers.up();
        // five moves vote, the seven from the sixth on tilt by 4 each
        assertEquals(-28, state.overlooking);
        assertEquals(0, state.rotation);
        assertEquals(12, state.level, 0);
        // The level change is reported even though the level stays at 12, and it comes before the
        // tilt start.
        assertEquals(List.of("level 12.0", "tilt"), told);
    }

    @Test
    public void onlyFingersSideBySideMovingDownTogetherVoteForTilt() {
        // These three cases must not tilt: a turn in place with the scale fixed at 1, fingers
        // stacked one above the other moving down, and side-by-side fingers moving down while
        // overlookEnabled is false.
        TwoFingers turning = new TwoFingers(mapView, 440, 800, 640, 800);
        for (int i = 0; i < 8; i++) {
            turning.turn(4, 1);
        }
        turning.up();
        TwoFingers aboveEachOther = new TwoFingers(mapView, 540, 700, 540, 900);
        for (int i = 0; i < 8; i++) {
            aboveEachOther.by(0, 10, 0, 10);
        }
        aboveEachOther.up();
        mapView.getController().overlookEnabled = false;
        TwoFingers tiltOff = new TwoFingers(mapView, 440, 800, 640, 800);
        for (int i = 0; i < 8; i++) {
            tiltOff.by(0, 10, 0, 10);
        }
        tiltOff.up();
        assertEquals(0, state.overlooking);
        assertTrue(told.toString(), !told.contains("tilt"));
    }

    @Test
    public void aTurnBackIsSkippedForOneStepThenFollowed() {
        TwoFingers fingers = new TwoFingers(mapView, 440, 960, 640, 960);
        for (int i = 0; i < 4; i++) {
            fingers.turn(6, 1.01);
        }
        // locked at 12 degrees, then two more steps
        assertEquals(12, state.rotation);
        // The first step back is skipped, so the rotation stays at 12.
        fingers.turn(-6, 1.01);
        assertEquals(12, state.rotation);
        fingers.turn(-6, 1.01);
        // The second step back is followed and the skipped 6 degrees are caught up: 24 − 12 = 12
        // degrees of finger turn, less the 12 spent on the lock, gives 0.
        assertEquals(0, state.rotation);
    }

    @Test
    public void pinchingInStopsAtLevelFour() {
        state.level = 5;
        // With the fingers 400 px apart, two halvings would take the level from 5 down to 3. Level
        // 4 is the floor, so it stops there.
        TwoFingers fingers = new TwoFingers(mapView, 340, 960, 740, 960);
        fingers.turn(0, 0.5).turn(0, 0.5);
        assertEquals(4, state.level, 0);
    }

    @Test
    public void releaseWithin100msFlingsTheZoomTheWayMostOfTheSwipesWent() throws Exception {
        // The slow release adds nothing to the level. The fast release keeps moving the zoom the
        // way six of the ten swipes went.
        float before = pinchOutThenIn(false);
        assertEquals(before, state.level, 0);
        before = pinchOutThenIn(true);
        // four swipes out, six in: the fling zooms out
        assertTrue(state.level + " after " + before, state.level < before - 0.1);
    }

    private float pinchOutThenIn(boolean fast) throws InterruptedException {
        // Both runs start from level 12 so their results can be compared.
        state.level = 12;
        // The fingers sit diagonally, and each step moves them apart or together by d on both
        // axes. The first four steps spread them and the last six pinch them in.
        TwoFingers fingers = new TwoFingers(mapView, 440, 860, 640, 1060);
        for (int i = 0; i < 10; i++) {
            float d = i < 4 ? 10 : -10;
            fingers.by(-d, -d, d, d);
        }
        // The level is read before the release so that any change from the fling shows as a
        // difference against this value.
        float before = state.level;
        if (!fast) {
            Thread.sleep(150);
        }
        fingers.up();
        return before;
    }

    @Test
    public void tiltStepsDownByFourUpByTwoAndToggleOnRelease() throws Exception {
        state.overlookingToggle = true;
        TwoFingers fingers = new TwoFingers(mapView, 440, 800, 640, 800);
        for (int i = 0; i < 6; i++) {
            fingers.by(0, 10, 0, 10);
        }
        // The first five moves only vote for tilt, so the sixth is the only one that steps, by −4.
        assertEquals(-4, state.overlooking);
        fingers.by(0, -10, 0, -10);
        // A move up steps the other way, by 2.
        assertEquals(-2, state.overlooking);
        // under 4 px, and more than 50 ms after the step before, are no steps
        fingers.by(0, 3, 0, 3);
        Thread.sleep(80);
        fingers.by(0, 10, 0, 10);
        assertEquals(-2, state.overlooking);
        // When overlookingToggle is set, releasing at −2 jumps the tilt to −45.
        fingers.up();
        assertEquals(-45, state.overlooking);

        // Starting from a positive tilt of 20, six moves down step once by 4, to 16. Releasing
        // from there goes to 0.
        state.overlooking = 20;
        fingers = new TwoFingers(mapView, 440, 800, 640, 800);
        for (int i = 0; i < 6; i++) {
            fingers.by(0, 10, 0, 10);
        }
        assertEquals(16, state.overlooking);
        fingers.up();
        assertEquals(0, state.overlooking);
    }
}
