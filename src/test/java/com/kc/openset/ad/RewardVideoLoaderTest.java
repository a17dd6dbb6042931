/*
 * Tests RewardVideoLoader after the reward SDK has been initialised against a local AdServer. A
 * successful load reports the item channel and then load. After the loader is released and the
 * main looper idles, the listener gets show, start, click, end, reward and close, each with a
 * 32-character key. A wrong app secret yields a sign error, an item error and an error-log entry
 * instead, with no reward input request.
 */
package com.kc.openset.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.common.SdkConfig;
import com.kc.openset.listener.SDKItemLoadListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.reward.config.RewardAdManager;
import ad.reward.loader.RewardVideoManager;
import adserver.AdServer;
import testing.AdStubs;
import testing.AppHarness;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoLoaderTest {
    AdServer server;
    Activity activity;
    final List<String> events = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        server = AdStubs.start();
        // SdkConfig fields are static and keep their values across tests, so the app id is set
        // here and the secret is set again in each load.
        SdkConfig.rewardAppId = "reward-app";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets the secret and initialises RewardVideoManager. It then waits for the server to receive
     * the init request and, for a correct secret, for the init info to hold the gdt_posid key; a
     * secret starting with "wrong" skips that second wait. Finally it loads for user u9 and waits
     * for the first two events.
     */
    RewardVideoLoader load(String secret) {
        SdkConfig.rewardAppSecret = secret;
        // The host starts the reward SDK first, so its networks are set up before the load.
        RewardVideoManager.getInstance().init(activity.getApplicationContext(), "reward-app", "rv-pos-1", secret);
        AppHarness.waitFor(() -> !server.received("/Service/Ad/getinit").isEmpty()
                && (RewardAdManager.getInstance().initInfo.containsKey("gdt_posid") || secret.startsWith("wrong")));
        RewardVideoLoader loader = new RewardVideoLoader().setUserId("u9");
        loader.loadRewardVideo(activity, true, "app4", "rv-pos-1", "place4", new OSETVideoListener() {
            public void onLoad() {
                events.add("load");
            }

            public void onShow() {
                events.add("show");
            }

            public void onVideoStart() {
                events.add("start");
            }

            public void onClick() {
                events.add("click");
            }

            // Keys are recorded only by length, so the test fixes their size at 32 but not their
            // content.
            public void onVideoEnd(String key) {
                events.add("end " + key.length());
            }

            public void onReward(String key) {
                events.add("reward " + key.length());
            }

            public void onClose(String key) {
                events.add("close " + key.length());
            }

            public void onItemError(String code, String message) {
                events.add(code + " " + message);
            }

            public void onError(String code, String message) {
                events.add("error " + code);
            }
        }, new SDKItemLoadListener() {
            public void onLoad(String channel) {
                events.add("item " + channel);
            }

            public void onerror() {
                events.add("item error");
            }
        });
        // Two events cover both outcomes: the item channel then load on success, or the sign error
        // then item error on refusal.
        AppHarness.waitFor(() -> events.size() >= 2);
        return loader;
    }

    @Test
    public void loadsVerifiesShowsAndRewardsOnClose() {
        RewardVideoLoader loader = load("reward-secret");
        assertEquals(List.of("item feima", "load"), events);
        loader.release();
        // Six seconds of main-looper time let the playback sequence run through to close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        AppHarness.waitFor(() -> events.contains("close 32") && server.received("/track/event/close").size() == 1);
        assertEquals(List.of("item feima", "load", "show", "start", "click", "end 32", "reward 32", "close 32"), events);
        // Exactly one reward input request is sent, for app4, carrying the user id set on the
        // loader.
        assertEquals(List.of("/reward/input/app4?userId=u9"), server.received("/reward/input"));
        // Each tracked event carries the load's app id, place id, ad type 4 and the channel
        // reported to the item listener.
        for (String event : new String[]{"request_success", "imp", "click", "close"}) {
            assertTrue(server.received("/track/event/" + event + " ").get(0)
                    .contains("appId=app4&placeId=place4&adType=4&channel=feima"));
        }
    }

    @Test
    public void refusedLoadIsAnItemErrorAndLogged() {
        load("wrong-secret");
        assertEquals(List.of("fm sign error", "item error"), events);
        AppHarness.waitFor(() -> !server.received("/error/log").isEmpty());
        assertTrue(server.received("/error/log").get(0).contains("errorCode=sign"));
        // A refused load must send no reward input request.
        assertEquals(0, server.received("/reward/input").size());
    }
}
