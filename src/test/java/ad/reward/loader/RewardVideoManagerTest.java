/*
 * Robolectric tests for RewardVideoManager's rotation over ad sources, driven by a stub server
 * whose init data each test may edit: falling over from a failing source, the own video screen's
 * reward and close handling, every source failing, repeated loads, a bad signature, and the choice
 * of device id. Each listener callback is recorded as one string, and the helpers wait on the
 * server or on that list before returning.
 */
package ad.reward.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.google.gson.JsonObject;
import com.mob68.ad.VideoActivity;
import com.wannuosili.sdk.WNAdSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import ad.reward.config.RewardAdManager;
import ad.reward.loader.callback.RewardAdListener;
import adserver.AdServer;
import testing.AdStubs;
import testing.AppHarness;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoManagerTest {
    AdServer server;
    Activity activity;
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Synchronized because callbacks may arrive off the test thread; a fee of 10 is recorded as
     * "reward 10".
     */
    final List<String> events = Collections.synchronizedList(new ArrayList<>());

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
     * Rewrites use_ad_list in reward-app's fm_info, the comma-separated list of sources the
     * manager draws from.
     */
    void useAdList(String sources) {
        JsonObject fm = server.data.getAsJsonObject("reward_apps").getAsJsonObject("reward-app").getAsJsonObject("fm_info");
        fm.addProperty("use_ad_list", sources);
    }

    /**
     * Initialises the shared singleton with the given secret and waits until the server has
     * received getinit.
     */
    RewardVideoManager init(String secret) {
        RewardVideoManager manager = RewardVideoManager.getInstance();
        manager.init(app, "reward-app", "rv-pos-1", secret);
        AppHarness.waitFor(() -> !server.received("/Service/Ad/getinit").isEmpty());
        return manager;
    }

    void load(RewardVideoManager manager) {
        // onAdSuccess records the videoType chosen on RewardAdManager; onAdFailed marks any call
        // made off the main thread.
        manager.loadRewardVideo(activity, new RewardAdListener() {
            public void onAdSuccess() {
                events.add("loaded " + RewardAdManager.getInstance().videoType);
            }

            public void onAdFailed(String error) {
                events.add("failed " + error + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off the main thread"));
            }

            public void onAdClick(long time) {
                events.add("click " + time);
            }

            public void onLandingPageOpen() {
                events.add("open");
            }

            public void onLandingPageClose() {
                events.add("close");
            }

            public void onVideoPlayStart() {
                events.add("start");
            }

            public void onVideoPlayComplete() {
                events.add("complete");
            }

            public void onVideoPlayError(String error) {
                events.add("error " + error);
            }

            public void onReward(HashMap<String, String> reward) {
                events.add("reward " + reward.get("fee"));
            }
        });
        AppHarness.waitFor(() -> !events.isEmpty());
    }

    @Test
    public void failingSourceFallsOverToTheNextWhichShowsAndEarnsTheReward() {
        RewardVideoManager manager = init("reward-secret");
        // Waits until the init response has been applied before loading.
        AppHarness.waitFor(() -> RewardAdManager.getInstance().initInfo.containsKey("gdt_posid"));
        load(manager);
        assertEquals(List.of("loaded gdt"), events);
        assertEquals("sigmob", RewardAdManager.getInstance().lastSdk);

        manager.showAd();
        // Advances the main looper 6 s so the delayed steps of showing run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        AppHarness.waitFor(() -> events.contains("reward 10") && !server.received("/Service/Ad/viewfinishad").isEmpty());
        assertEquals(Set.of("loaded gdt", "open", "click 999", "reward 10", "complete", "close"), new HashSet<>(events));
        // Only the first three events have a fixed order; the rest are compared as a set.
        assertEquals(List.of("loaded gdt", "open", "click 999"), events.subList(0, 3));
        assertEquals(1, server.received("/Service/Ad/viewad").size());
        // The failed source is reported through callPost with stype=failLoad.
        assertTrue(server.received("/Service/Ad/callPost").get(0).contains("stype=failLoad"));
    }

    @Test
    public void sigmobWithoutPlacementFallsOverToYlbWhichRewards() {
        // Removing sigmob_posid and adding the ylb ids leaves the first listed source without a
        // placement, so the manager must move to the second.
        JsonObject init = server.data.getAsJsonObject("reward_apps").getAsJsonObject("reward-app").getAsJsonObject("init");
        init.remove("sigmob_posid");
        init.addProperty("ylb_appid", "ylb-app");
        init.addProperty("ylb_posid", "ylb-pos-1");
        useAdList("sigmob,ylb");
        RewardVideoManager manager = init("reward-secret");
        // Waits until the second source's SDK holds a config.
        AppHarness.waitFor(() -> WNAdSdk.config != null);
        load(manager);
        assertEquals(List.of("loaded ylb"), events);

        manager.showAd();
        AppHarness.waitFor(() -> events.contains("close"));
        assertTrue(events.contains("reward 1"));
    }

    @Test
    public void withNoAdLoadedAFailedRequestAClickAndACompletionReachTheListenerOnTheMainThread() {
        RewardVideoManager manager = init("reward-secret");
        // Port 1 on localhost has no server, so the load request fails.
        RewardAdManager.sspHost = "http://127.0.0.1:1";
        load(manager);
        RewardAdManager.getInstance().reportTimeoutClick();
        RewardAdManager.getInstance().onVideoComplete();
        AppHarness.waitFor(() -> events.size() == 3);
        // The failure text would gain a suffix if it arrived off the main thread; the click time
        // is 999.
        assertEquals(List.of("failed loadAd 请求失败", "click 999", "complete"), events);
    }

    @Test
    public void ownVideoRewardsItsFirstClickAndClosesOnce() {
        useAdList("fm");
        RewardVideoManager manager = init("reward-secret");
        load(manager);
        manager.showAd();
        manager.showAd();
        Intent started = shadowOf(app).getNextStartedActivity();
        // The second showAd, made at once after the first, starts nothing, so only one start is
        // queued.
        assertNull("a second show within 3 s is dropped", shadowOf(app).getNextStartedActivity());
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, started).setup().get();
        View screen = video.findViewById(android.R.id.content);
        ((android.view.ViewGroup) screen).getChildAt(0).performClick();
        AppHarness.waitFor(() -> events.contains("reward 10"));
        ((android.view.ViewGroup) screen).getChildAt(0).performClick();
        AppHarness.waitFor(() -> server.received("/Service/Ad/postad").size() == 2);
        // Advances 5 s of main-looper time before close is pressed twice; only one close event may
        // result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        video.close.performClick();
        video.close.performClick();
        AppHarness.waitFor(() -> events.contains("close"));
        assertTrue(events.contains("start"));
        assertEquals(1, events.stream().filter("reward 10"::equals).count());
        assertEquals(1, events.stream().filter("close"::equals).count());
        assertTrue(events.contains("complete"));
    }

    @Test
    public void rotationEndsWhenEverySourceFailsAndLoadAndShowReachesTheLast() {
        useAdList("sigmob");
        RewardVideoManager manager = init("reward-secret");
        load(manager);
        assertEquals(List.of("failed no ad source loaded"), events);
        // With the one listed source failing, loadCount reaches 3 before the failure is reported.
        assertEquals(3, manager.loadCount);

        // Sets the rotation state by hand to the last index, so loadAndShow loads the final
        // source.
        manager.adSourceList = new String[]{"sigmob", "fm"};
        manager.sourceIndex = 1;
        manager.loadCount = 0;
        manager.loadAndShow();
        assertEquals("fm", RewardAdManager.getInstance().videoType);
    }

    @Test
    public void secondLoadWithin3SecondsAndABadSignatureGoNowhere() {
        // The wrong secret makes the server reject the signature; the second load, within 3 s,
        // sends no request, so getlist is seen once with one failure.
        RewardVideoManager manager = init("wrong-secret");
        load(manager);
        load(manager);
        assertEquals(List.of("failed sign error"), events);
        assertEquals(1, server.received("/Service/Ad/getlist").size());
    }

    @Test
    public void deviceIdIsAndroidIdElseAUuidMadeFromIt() {
        // A non-empty ANDROID_ID is used as the device id as it stands.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", init("reward-secret").deviceId);

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // With phone-state permission and an empty ANDROID_ID, the id becomes the name-based UUID
        // of an empty byte array.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        RewardVideoManager.getInstance().init(app, "reward-app", "rv-pos-1", "reward-secret");
        assertEquals(UUID.nameUUIDFromBytes(new byte[0]).toString(), RewardAdManager.getInstance().getDeviceId());
    }
}
