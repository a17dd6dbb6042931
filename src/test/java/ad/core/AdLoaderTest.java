/*
 * Robolectric tests for AdLoader and AdImpression against a stub ad server started fresh for each
 * test: loading through the listener, exposure and click reporting, the states that block
 * exposure, the choice of landing page, and the messages a failed load delivers. Reporting is
 * checked through the requests the stub server recorded.
 */
package ad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ad.sdk.impl.base.AdBase;
import ad.sdk.impl.data.AdDataHolder;
import ad.sdk.impl.exception.AdException;
import ad.sdk.impl.listener.AdListener;
import ad.webview.AdWebActivity;
import adserver.AdServer;
import testing.AppHarness;
import testing.AdStubs;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    AdServer server;
    Activity activity;
    /**
     * Synchronized because listener callbacks may add from another thread while the test thread
     * polls; holds either the ad or an error description.
     */
    final List<Object> results = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        server = AdStubs.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Loads a unit with auction_price 12 and waits for the first result. A successful load returns
     * the ad only if onSuccess ran on the main thread, otherwise a marker string, so a
     * wrong-thread callback fails the caller's cast to AdImpression.
     */
    Object load(Context context, String unit) {
        AdLoader loader = new AdLoader(context, unit, new AdListener() {
            @Override
            public void onSuccess(AdBase ad) {
                results.add(Looper.myLooper() == Looper.getMainLooper() ? ad : "off the main thread");
            }

            @Override
            public void onFail(AdException error) {
                results.add(error.getErrorDescription());
            }
        });
        loader.setExtra("auction_price", "12");
        loader.load();
        AppHarness.waitFor(() -> !results.isEmpty());
        return results.get(0);
    }

    View shown(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        activity.setContentView(view);
        // Runs pending main-looper work so the view is attached before any exposure check.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /**
     * Sleeps 300 ms so a duplicate or late monitor request would already have reached the server
     * before counts are asserted.
     */
    static void settle() throws InterruptedException {
        Thread.sleep(300);
        AppHarness.waitFor(() -> true);
    }

    @Test
    public void loadsAnAdWhoseExposureAndClickReachTheMonitorOnceEach() throws Exception {
        AdImpression ad = (AdImpression) load(activity, "native-demo");
        assertEquals("Spring sale: 30% off", ad.getDataHolder().data.title);
        View view = shown(ad.getDataHolder().data.title);

        // A click before any exposure returns false and is not reported.
        assertFalse("no click is tracked before the exposure", ad.onClick());
        assertTrue(ad.onExposure(view));
        // Repeated exposure and click calls still return true, yet the server must record exactly
        // one impression and one click.
        assertTrue(ad.onExposure(view));
        assertTrue(ad.onClick());
        assertTrue(ad.onClick());
        AppHarness.waitFor(() -> server.received("/monitor/click").size() == 1);
        settle();
        // The impression URL carries the price 12 set at load.
        assertEquals(List.of("/monitor/imp?price=12"), server.received("/monitor/imp"));
        assertEquals(1, server.received("/monitor/click").size());
    }

    @Test
    public void noExposureWhileHiddenInTheBackgroundOrLocked() throws Exception {
        AdImpression ad = (AdImpression) load(activity, "native-demo");
        View view = shown("ad");
        // Each blocking state is set alone and undone before the next: an invisible view, a locked
        // keyguard, then the app's process listed as cached.
        view.setVisibility(View.INVISIBLE);
        assertFalse(ad.onExposure(view));
        view.setVisibility(View.VISIBLE);

        shadowOf((KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        assertFalse(ad.onExposure(view));
        shadowOf((KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(false);

        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(
                activity.getPackageName(), android.os.Process.myPid(), null);
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ShadowActivityManager manager = shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE));
        // Only this cached entry is listed, so the app counts as in the background.
        manager.setProcesses(List.of(background));
        assertFalse(ad.onExposure(view));
        settle();
        assertEquals(0, server.received("/monitor/imp").size());
    }

    /**
     * Builds an impression from a response with code 70200 and sid s1 wrapping the given data,
     * with no network load; s1 reappears in each monitor URL below.
     */
    AdImpression parsed(String data) throws AdException {
        AdDataHolder holder = new AdDataHolder(activity);
        holder.parse("{\"code\":70200,\"sid\":\"s1\",\"data\":" + data + "}");
        return new AdImpression(activity, new com.iflytek.voiceads.param.AdParam("u"), holder, null);
    }

    @Test
    public void landingPageIsTheDeepLinkElseTheWebPageElseTheDownload() throws Exception {
        Intent deepLink = new Intent(Intent.ACTION_VIEW, Uri.parse("demoshop://sale/30"));
        ResolveInfo shop = new ResolveInfo();
        shop.activityInfo = new ActivityInfo();
        shop.activityInfo.packageName = "com.demo.shop";
        shop.activityInfo.name = "Sale";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(deepLink, shop);
        String fallback = "\"fallback_url\":\"" + server.baseUrl() + "/landing\"";

        parsed("{\"deep_link\":\"demoshop://sale/30\"," + fallback + "}").openLandingPage();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("demoshop://sale/30", started.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());

        // An unresolved deep link falls back to the in-app web activity, with fallback_url as its
        // url extra.
        parsed("{\"deep_link\":\"othershop://x\",\"title\":\"T\"," + fallback + "}").openLandingPage();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/landing", started.getStringExtra("url"));

        // click_type 3 starts no activity and instead enqueues fallback_url with DownloadManager.
        parsed("{\"click_type\":3," + fallback + "}").openLandingPage();
        assertNull(shadowOf(activity).getNextStartedActivity());
        DownloadManager downloads = (DownloadManager) activity.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(Uri.parse(server.baseUrl() + "/landing"), shadowOf(shadowOf(downloads).getRequest(0)).getUri());

        AppHarness.waitFor(() -> server.received("/monitor/sdk").size() == 3);
        // One monitor/sdk event per branch, compared as a set because the order of arrival is not
        // fixed.
        assertEquals(Set.of("/monitor/sdk?type=DeepLink&sid=s1", "/monitor/sdk?type=H5Open&sid=s1",
                "/monitor/sdk?type=NotInstall&sid=s1"), new HashSet<>(server.received("/monitor/sdk")));
    }

    @Test
    public void failuresReachTheListenerWithTheirMessages() throws Exception {
        // Unknown and empty unit ids fail with one message; results is cleared between loads
        // because load returns the first entry.
        assertEquals("invalid ad unit id", load(activity, "no-such-unit"));
        results.clear();
        assertEquals("invalid ad unit id", load(activity, ""));
        results.clear();
        // A finished activity fails the load; then, with the server stopped and the application as
        // context, the load reports a network error.
        activity.finish();
        assertEquals("activity finish error", load(activity, "native-demo"));
        results.clear();
        server.stop();
        assertEquals("network error", load(RuntimeEnvironment.getApplication(), "native-demo"));
    }
}
