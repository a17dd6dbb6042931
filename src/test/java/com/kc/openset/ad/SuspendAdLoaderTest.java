/*
 * Tests SuspendAdLoader against a local AdServer. A floating image ad is placed in the container
 * at its width and opens its link in OSETWebViewActivity, and the click is tracked on the server.
 * An unknown unit or a finished activity is reported instead of shown. A last test checks that
 * AdSdkLauncher opens IbxMainActivity and shows the channel, app and user it was given.
 */
package com.kc.openset.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kc.openset.activity.OSETWebViewActivity;
import com.kc.openset.listener.OSETSuspendListener;
import com.kc.openset.listener.SDKItemLoadListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adserver.AdServer;
import ibx.sdk.IbxMainActivity;
import testing.AdStubs;
import testing.AppHarness;

@RunWith(RobolectricTestRunner.class)
public class SuspendAdLoaderTest {
    AdServer server;
    Activity activity;
    FrameLayout container;
    final List<String> events = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        server = AdStubs.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // The content is fixed at 300 by 300, so the image is expected to take that 300-pixel
        // width.
        activity.setContentView(container, new ViewGroup.LayoutParams(300, 300));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void load(String unitId) {
        // The "user7" argument appears as placeId in the tracked click.
        new SuspendAdLoader().loadSuspendAd(activity, container, "user7", unitId, "app7", new OSETSuspendListener() {
            public void loadSuccess() {
                events.add("shown");
            }

            public void onError(String code, String message) {
                events.add(code);
            }
        }, new SDKItemLoadListener() {
            public void onLoad(String channel) {
                events.add("item " + channel);
            }

            public void onerror() {
                events.add("item error");
            }
        });
        // Waits only for the first event, so each test sees exactly what the loader reported
        // first.
        AppHarness.waitFor(() -> !events.isEmpty());
    }

    @Test
    public void floatingImageOpensItsLinkInTheWebPage() {
        load("float-demo");
        assertEquals(List.of("shown"), events);
        ImageView image = (ImageView) container.getChildAt(0);
        assertEquals(300, image.getLayoutParams().width);
        image.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(OSETWebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The link passed to the web page is the server base URL plus the landing path.
        assertEquals(server.baseUrl() + "/landing/float", opened.getStringExtra("url"));
        AppHarness.waitFor(() -> server.received("/track/event/click").size() == 1);
        assertTrue(server.received("/track/event/click").get(0).contains("placeId=user7&adType=7&channel=hdxf"));
    }

    @Test
    public void noAdOrAClosedActivityIsReported() {
        load("no-such-ad");
        // An unknown unit reaches only the item listener, not onError, and the error log ends with
        // errorCode=0.
        assertEquals(List.of("item error"), events);
        AppHarness.waitFor(() -> !server.received("/error/log").isEmpty());
        assertTrue(server.received("/error/log").get(0).endsWith("errorCode=0"));

        events.clear();
        // Once the activity is finished, the same unit that worked before is reported to onError
        // with this code, and no view is added.
        activity.finish();
        load("float-demo");
        assertEquals(List.of("S70070"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void launcherOpensTheIbxMainPage() {
        AdSdkLauncher launcher = new AdSdkLauncher();
        launcher.initSdk(activity.getApplication());
        launcher.showSplashAd(activity, "ch1", "app7", "user7");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(IbxMainActivity.class.getName(), opened.getComponent().getClassName());
        // The page must show one text joining the three launcher arguments with slashes, after the
        // "Ibx" prefix.
        assertEquals(List.of("Ibx ch1 / app7 / user7"), AppHarness.shownTexts(
                Robolectric.buildActivity(IbxMainActivity.class, opened).setup().get().getWindow().getDecorView()));
    }
}
