/*
 * Tests AdSlotLoader against a local AdServer. Splash and banner loads add a view to the
 * FrameLayout and report show, click and close to the OSETListener. They also send monitor and
 * track requests, which the server records by path. Both listeners append to one synchronized
 * list, and AppHarness.waitFor polls until the expected events or requests appear. Failed loads
 * reach both listeners and the error log, and destroySplash or destroyBanner empties the
 * container.
 */
package com.kc.openset.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kc.openset.OSETListener;
import com.kc.openset.listener.SDKItemLoadListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adserver.AdServer;
import testing.AdStubs;
import testing.AppHarness;

@RunWith(RobolectricTestRunner.class)
public class AdSlotLoaderTest {
    AdServer server;
    Activity activity;
    FrameLayout container;
    /**
     * JUnit creates a new instance per test, so the loader and the event list start empty in each
     * test.
     */
    final AdSlotLoader loader = new AdSlotLoader();
    final List<String> events = Collections.synchronizedList(new ArrayList<>());

    /**
     * Before each test, a new stub server starts and an activity is created whose content is the
     * empty container. tearDown stops the server.
     */
    @Before
    public void setUp() throws Exception {
        server = AdStubs.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each callback appends a short tag. Errors are stored as code and message joined by one
     * space, which the failure test compares exactly.
     */
    OSETListener listener() {
        return new OSETListener() {
            public void onShow() {
                events.add("show");
            }

            public void onClick() {
                events.add("click");
            }

            public void onClose() {
                events.add("close");
            }

            public void onItemError(String code, String message) {
                events.add(code + " " + message);
            }
        };
    }

    SDKItemLoadListener items() {
        return new SDKItemLoadListener() {
            public void onLoad(String channel) {
                events.add("loaded " + channel);
            }

            public void onerror() {
                events.add("item error");
            }
        };
    }

    /**
     * Some callers add a trailing space to the path. The recorded entries below show the event
     * path, a space, then its parameters, so the space ties the match to that exact event name.
     */
    List<String> tracked(String path) {
        return server.received(path);
    }

    @Test
    public void splashShowsItsImageAndReportsExposureClickAndSkip() {
        loader.loadSplashAd(activity, "p1", "app1", "splash-demo", container, listener(), items());
        AppHarness.waitFor(() -> events.contains("show"));
        ViewGroup splash = (ViewGroup) container.getChildAt(0);
        assertTrue(((ImageView) splash.getChildAt(0)).getDrawable() != null);

        // Child 0 is the image and child 1 the skip control. The repeated skip click must not add
        // a second close, so the list holds exactly show, click, close.
        splash.getChildAt(0).performClick();
        splash.getChildAt(1).performClick();
        splash.getChildAt(1).performClick();
        assertEquals(List.of("show", "click", "close"), events);
        AppHarness.waitFor(() -> tracked("/monitor/click").size() == 1 && tracked("/track/event/close").size() == 1);
        assertEquals(List.of("/monitor/imp?slot=splash"), tracked("/monitor/imp"));
        // Each of these four events must be tracked exactly once, with the same app id, place id,
        // ad type 0, channel and package name.
        for (String event : new String[]{"request", "request_success", "imp", "click"}) {
            assertEquals(List.of("/track/event/" + event + " appId=app1&placeId=p1&adType=0&channel=xuefei"
                    + "&packageName=" + activity.getPackageName()), tracked("/track/event/" + event + " "));
        }

        loader.destroySplash();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void splashClosesWhenItsCountdownEnds() {
        loader.loadSplashAd(activity, "p1", "app1", "splash-demo", container, listener(), items());
        AppHarness.waitFor(() -> events.contains("show"));
        // After 4 seconds of main-looper time only show is recorded. Two more seconds end the
        // countdown and add close, so it ends between 4 and 6 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(List.of("show"), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("show", "close"), events);
    }

    @Test
    public void failedLoadsReachBothListenersAndTheErrorLog() {
        loader.loadSplashAd(activity, "p1", "app1", "no-such-unit", container, listener(), items());
        // A failed load gives two events, the OSETListener error and the item error. That makes
        // four after both loads, with two error-log requests.
        AppHarness.waitFor(() -> events.size() == 2);
        loader.loadBannerAd(activity, "p2", "app1", "no-such-unit", container, listener(), items());
        AppHarness.waitFor(() -> events.size() == 4 && tracked("/error/log").size() == 2);
        assertEquals(List.of("xf71004 invalid ad unit id", "item error", "xf71004 invalid ad unit id", "item error"), events);
        // The logged errorCode is the numeric part of the reported code.
        assertTrue(tracked("/error/log").get(0).endsWith("&errorCode=71004"));
    }

    @Test
    public void bannerShowsInItsContainerUntilClosed() {
        loader.loadBannerAd(activity, "p2", "app1", "banner-demo", container, listener(), items());
        AppHarness.waitFor(() -> events.contains("show"));
        ViewGroup banner = (ViewGroup) container.getChildAt(0);
        banner.getChildAt(0).performClick();
        banner.getChildAt(1).performClick();
        assertEquals(List.of("show", "click", "close"), events);
        AppHarness.waitFor(() -> tracked("/track/event/close").size() == 1);
        // The banner is tracked with ad type 1, where the splash uses 0.
        assertTrue(tracked("/track/event/imp").get(0).contains("adType=1&channel=xuefei"));

        loader.destroyBanner();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void fileProviderMissingFromTheManifestIsReported() {
        // The test activity's manifest declares no file provider for the cached APK, so the check
        // returns false.
        assertFalse(loader.checkFileProvider(activity, new File(activity.getCacheDir(), "ad.apk")));
    }
}
