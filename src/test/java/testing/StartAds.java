package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import ad.webview.AdWebActivity;
import adserver.AdServer;
import examples.AdsHost;

/**
 * The README's start of part B's native, splash and banner ads: the ad services' stand-in, the
 * host's example under Robolectric, what shows (drawn to target/ads.png), the landing page, and
 * what the monitor and tracking hosts received.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAds {

    @Test
    public void ads() throws Exception {
        AdServer server = AdStubs.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        FrameLayout nativeSlot = new FrameLayout(activity);
        FrameLayout bannerSlot = new FrameLayout(activity);
        page.addView(nativeSlot, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        page.addView(bannerSlot, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160));
        root.addView(page);
        FrameLayout splashSlot = new FrameLayout(activity);
        root.addView(splashSlot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 700, 0x50));
        activity.setContentView(root);

        AdsHost host = new AdsHost();
        host.loadNativeAd(activity, nativeSlot);
        host.showBanner(activity, bannerSlot);
        host.showSplash(activity, splashSlot);
        AppHarness.waitFor(() -> host.events.contains("splash shown") && host.events.contains("banner shown")
                && host.events.contains("native ad exposure tracked: true"));
        System.out.println("Screen shows: " + AppHarness.shownTexts(root));
        draw(activity.getWindow().getDecorView(), "target/ads.png");

        nativeSlot.getChildAt(0).performClick();
        Intent landing = shadowOf(activity).getNextStartedActivity();
        Activity page2 = Robolectric.buildActivity(AdWebActivity.class, landing).setup().get();
        System.out.println("Landing page " + landing.getComponent().getShortClassName() + " "
                + landing.getStringExtra("url") + " shows: " + AppHarness.shownTexts(page2.getWindow().getDecorView()));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        ((ViewGroup) bannerSlot.getChildAt(0)).getChildAt(1).performClick();
        AppHarness.waitFor(() -> server.received("/monitor/click").size() >= 1
                && server.received("/track/event/close").size() >= 2);
        System.out.println("Host events: " + host.events);
        System.out.println("Monitor stand-in received: " + server.received("/monitor"));
        System.out.println("Tracking stand-in received: " + server.received("/track"));
        server.stop();
    }

    static void draw(View root, String file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawn to " + file);
    }
}
