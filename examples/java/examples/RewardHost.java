/*
 * Sets up the reward SDK and shows a reward video, a floating ad and a launcher splash, writing
 * each callback into the events list. start writes the static SdkConfig keys and then passes the
 * same id and secret to RewardVideoManager's init. loadRewardVideo gives the shared rewardVideo
 * loader a user id and a video listener. showFloatingAd uses a new SuspendAdLoader on each call.
 * Both pass an item listener that logs per-channel loads, and openLauncher initializes a new
 * launcher with the application before showing its splash.
 */
package examples;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.AdSdkLauncher;
import com.kc.openset.ad.RewardVideoLoader;
import com.kc.openset.ad.SuspendAdLoader;
import com.kc.openset.common.SdkConfig;
import com.kc.openset.listener.OSETSuspendListener;
import com.kc.openset.listener.SDKItemLoadListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.reward.loader.RewardVideoManager;

/**
 * What an app that shows reward videos writes: the keys and the reward SDK's init at start, then
 * a reward video loaded and shown through the OpenSet loader, a floating ad, and the Ibx launcher.
 */
public class RewardHost {
    /**
     * Every callback appends here; the synchronized wrapper keeps appends from different callbacks
     * from corrupting the list.
     */
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * Kept as a field so that showRewardVideo acts on the same loader that loadRewardVideo used.
     */
    public final RewardVideoLoader rewardVideo = new RewardVideoLoader();

    public static void start(Context applicationContext) {
        // These are static fields, so the values hold for every later loader in the process.
        SdkConfig.appKey = "demo-app-key";
        SdkConfig.rewardAppId = "reward-app";
        SdkConfig.rewardAppSecret = "reward-secret";
        // Reads the fields assigned just above, so those assignments must come before this call.
        RewardVideoManager.getInstance().init(applicationContext, SdkConfig.rewardAppId, "rv-pos-1", SdkConfig.rewardAppSecret);
    }

    public void loadRewardVideo(Activity activity) {
        // setUserId returns the loader itself, which lets the load call chain directly onto it.
        rewardVideo.setUserId("user-1").loadRewardVideo(activity, true, "demo-app", "rv-pos-1",
                "place-reward", new OSETVideoListener() {
                    public void onLoad() {
                        events.add("video loaded");
                    }

                    public void onShow() {
                        events.add("video shown");
                    }

                    public void onVideoStart() {
                        events.add("video started");
                    }

                    public void onClick() {
                        events.add("video clicked");
                    }

                    // The key comes into several callbacks, but only onReward writes it to the
                    // log.
                    public void onVideoEnd(String key) {
                        events.add("video ended");
                    }

                    public void onReward(String key) {
                        events.add("reward " + key);
                    }

                    public void onClose(String key) {
                        events.add("video closed");
                    }

                    // Both error callbacks log code and message, each with its own prefix so the
                    // two can be told apart in events.
                    public void onItemError(String code, String message) {
                        events.add("video failed: " + code + " " + message);
                    }

                    public void onError(String code, String message) {
                        events.add("video error: " + code + " " + message);
                    }
                }, itemListener());
    }

    public void showRewardVideo() {
        rewardVideo.release();
    }

    public void showFloatingAd(Activity activity, ViewGroup container) {
        // A fresh loader on every call, used only to start this one load.
        new SuspendAdLoader().loadSuspendAd(activity, container, "user-1", "float-demo", "demo-app",
                new OSETSuspendListener() {
                    public void loadSuccess() {
                        events.add("floating ad shown");
                    }

                    public void onError(String code, String message) {
                        events.add("floating ad failed: " + code + " " + message);
                    }
                }, itemListener());
    }

    public void openLauncher(Activity activity) {
        AdSdkLauncher launcher = new AdSdkLauncher();
        // initSdk is given the Application rather than the activity; the splash then shows with
        // the channel, app and user ids.
        launcher.initSdk(activity.getApplication());
        launcher.showSplashAd(activity, "demo-channel", "demo-app", "user-1");
    }

    /**
     * One listener shape serves both the video and the floating ad, so their item lines share the
     * same "item" prefix.
     */
    SDKItemLoadListener itemListener() {
        return new SDKItemLoadListener() {
            public void onLoad(String channel) {
                events.add("item loaded from " + channel);
            }

            public void onerror() {
                events.add("item failed");
            }
        };
    }
}
