/*
 * Runs the host ad examples in Robolectric against a local AdServer, which AdStubs starts on a
 * free port and points the ad code at. ads lays out native, banner and splash slots and waits
 * until the host reports each one. It then draws the screen, follows the native ad's landing page,
 * clicks inside the banner and prints what the server received. rewardVideo initializes the reward
 * SDK, loads a video and plays it through to the finish report, then shows a floating ad and the
 * launcher and prints request counts. Neither test asserts; each fails only on a wait timeout or
 * an exception.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import ad.webview.AdWebActivity;
import adserver.AdServer;
import ad.reward.config.RewardAdManager;
import examples.AdsHost;
import examples.RewardHost;
import ibx.sdk.IbxMainActivity;

/**
 * The README's start of part B: the ad services' stand-in and the hosts' examples under
 * Robolectric. Native, splash and banner ads: what shows (drawn to target/ads.png), the landing
 * page, what the monitor and tracking hosts received. Then a reward video through the rotation,
 * its events and reports, a floating ad and the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAds {

    @Test
    public void ads() throws Exception {
        // Also clears the reward singletons and their timestamps, so this test never sees SDK
        // state left by another.
        AdServer server = AdStubs.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        FrameLayout nativeSlot = new FrameLayout(activity);
        FrameLayout bannerSlot = new FrameLayout(activity);
        // The heights are pixels. At 640dp and xhdpi the screen is about 1280 px high. The splash
        // frame, 700 high and pinned to the bottom, covers roughly 580 to 1280, clear of the
        // native (0–120) and banner (120–280) slots. It is added after the page, so it draws above
        // it.
        page.addView(nativeSlot, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        page.addView(bannerSlot, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160));
        root.addView(page);
        FrameLayout splashSlot = new FrameLayout(activity);
        root.addView(splashSlot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 700, Gravity.BOTTOM));
        activity.setContentView(root);

        AdsHost host = new AdsHost();
        host.loadNativeAd(activity, nativeSlot);
        host.showBanner(activity, bannerSlot);
        host.showSplash(activity, splashSlot);
        // The strings must match AdsHost's events exactly. waitFor also advances the main looper,
        // so callbacks posted by the ad code get to run.
        AppHarness.waitFor(() -> host.events.contains("splash shown") && host.events.contains("banner shown")
                && host.events.contains("native ad exposure tracked: true"));
        System.out.println("Screen shows: " + AppHarness.shownTexts(root));
        // The path is relative to the working directory; if target does not exist,
        // FileOutputStream throws.
        AppHarness.drawTo(activity.getWindow().getDecorView(), "target/ads.png");

        // The native slot's first child is clicked. Robolectric only records started intents, so
        // the landing AdWebActivity is built by hand from the recorded intent.
        nativeSlot.getChildAt(0).performClick();
        Intent landing = shadowOf(activity).getNextStartedActivity();
        Activity page2 = Robolectric.buildActivity(AdWebActivity.class, landing).setup().get();
        System.out.println("Landing page " + landing.getComponent().getShortClassName() + " "
                + landing.getStringExtra("url") + " shows: " + AppHarness.shownTexts(page2.getWindow().getDecorView()));

        // Six seconds of looper time pass before the click, so work the ads posted with a delay
        // has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        ((ViewGroup) bannerSlot.getChildAt(0)).getChildAt(1).performClick();
        // Both counts are minimums, so extra reports do not keep the wait from ending.
        AppHarness.waitFor(() -> server.received("/monitor/click").size() >= 1
                && server.received("/track/event/close").size() >= 2);
        System.out.println("Host events: " + host.events);
        System.out.println("Monitor stand-in received: " + server.received("/monitor"));
        System.out.println("Tracking stand-in received: " + server.received("/track"));
        server.stop();
    }

    @Test
    public void rewardVideo() throws Exception {
        AdServer server = AdStubs.start();
        // The device's id, which Robolectric leaves unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "demo-android-id");
        // The ANDROID_ID set above must already be in place when the SDK starts.
        RewardHost.start(RuntimeEnvironment.getApplication());
        // Initialization is asynchronous; the gdt_appid key appearing in initInfo marks that the
        // init reply was handled.
        AppHarness.waitFor(() -> RewardAdManager.getInstance().initInfo.containsKey("gdt_appid"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout floating = new FrameLayout(activity);
        activity.setContentView(floating, new ViewGroup.LayoutParams(200, 200));
        RewardHost host = new RewardHost();

        host.loadRewardVideo(activity);
        AppHarness.waitFor(() -> host.events.contains("video loaded"));
        // The printout labels lastSdk as the SDK that failed and videoType as the one that served,
        // as the rotation over use_ad_list left them.
        System.out.println("Rotation over " + RewardAdManager.getInstance().adInfo.get("use_ad_list")
                + ": " + RewardAdManager.getInstance().lastSdk + " failed, "
                + RewardAdManager.getInstance().videoType + " served");
        host.showRewardVideo();
        // The clock moves six seconds for the playback. The wait then also requires the finish
        // request to have reached the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        AppHarness.waitFor(() -> host.events.contains("video closed") && !server.received("/Service/Ad/viewfinishad").isEmpty());

        host.showFloatingAd(activity, floating);
        AppHarness.waitFor(() -> host.events.contains("floating ad shown"));
        floating.getChildAt(0).performClick();
        // getStringExtra is read straight off the next started intent, which must exist or this
        // line throws.
        System.out.println("Floating ad opens " + shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        host.openLauncher(activity);
        Intent launched = shadowOf(activity).getNextStartedActivity();
        System.out.println("Launcher opens " + AppHarness.shownTexts(Robolectric.buildActivity(IbxMainActivity.class,
                launched).setup().get().getWindow().getDecorView()));

        System.out.println("Host events: " + host.events);
        // Each endpoint's count is printed even when it is zero.
        for (String call : new String[]{"getinit", "getlist", "viewad", "postad", "viewfinishad"}) {
            System.out.println("Reward stand-in received " + call + ": " + server.received("/Service/Ad/" + call).size());
        }
        System.out.println("Rewards the stand-in granted (device/ad): " + server.rewarded);
        System.out.println("OpenSet stand-in received: " + server.received("/reward/input") + " " + server.received("/ad/link"));
        server.stop();
    }
}
