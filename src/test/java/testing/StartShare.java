/*
 * Drives the share panel for one goods item. The harness enters the home screen, QQ and Qzone are
 * marked installed, and the panel opens with one generated image and is drawn to target/share.png.
 * Save is checked by waiting for a scanned file in the album folder. WeChat is judged by whether a
 * toast appears. For QQ and Qzone, the send intent carried in the started intent's EXTRA_INTENT is
 * read, and its component, image URIs and text are printed. Cancel is checked by whether the
 * dialog still shows.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.talraria.testjar.R;
import com.talraria.testjar.model.Share;
import com.talraria.testjar.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import examples.ShareGoods;

/**
 * The README's start of the share helper: the host enters the SDK, opens the share panel for a
 * goods item (examples.ShareGoods), and each button is tapped. QQ and Qzone are "installed" here;
 * WeChat is not (its SDK checks the real app's signature).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartShare {

    @Test
    public void share() throws Exception {
        AppHarness harness = new AppHarness();
        // Entry completes once the harness controller has nav data loaded.
        HomeActivity home = harness.enter("demo-device", () -> harness.controller.get().navData != null);
        Application app = RuntimeEnvironment.getApplication();
        ShareSupport.install("com.tencent.mobileqq", "com.qzone");
        File image = ShareSupport.goodsImage("goods", Color.rgb(0x21, 0x96, 0xF3));

        Share.ShareDialog dialog = ShareGoods.open(home, "不锈钢保温杯 500ml", "好物分享，领券再省钱",
                List.of(image.getPath()), "39.9", "59.9", "20");
        View panel = dialog.dialog.getWindow().getDecorView();
        // The panel is printed and drawn only after it has been laid out with a width.
        ShareSupport.waitUntil(() -> panel.getWidth() > 0);
        System.out.println("Share panel shows: " + AppHarness.shownTexts(panel));
        AppHarness.drawTo(panel, "target/share.png");

        tap(dialog, R.id.dialog_app_share_save);
        File album = new File(AppConfig.albumPath);
        ShareSupport.waitUntil(() -> ShareSupport.scanned(album) != null);
        System.out.println("Save: " + ShareSupport.scanned(album));

        // The toast state is cleared so any toast seen afterwards comes from the WeChat tap alone.
        ShadowToast.reset();
        tap(dialog, R.id.dialog_app_share_wechat);
        System.out.println("WeChat: " + (ShadowToast.getLatestToast() != null ? "error toast (WeChat is not installed here)" : "nothing"));

        for (int button : new int[]{R.id.dialog_app_share_qq, R.id.dialog_app_share_qq_zone}) {
            tap(dialog, button);
            // peekNextStartedActivity only looks at the intent. The get on the next line consumes
            // it, so the Qzone pass sees only its own intent.
            ShareSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            // The started intent wraps the real send intent in EXTRA_INTENT. Its EXTRA_STREAM
            // holds the image URIs.
            Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            ArrayList<Uri> images = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            System.out.println((button == R.id.dialog_app_share_qq ? "QQ: " : "Qzone: ") + send.getComponent().flattenToShortString()
                    + " with " + images + " text " + send.getStringExtra(Intent.EXTRA_TEXT));
        }

        tap(dialog, R.id.dialog_app_share_clean);
        System.out.println("Cancel: panel showing " + dialog.dialog.isShowing());
        harness.close();
    }

    /**
     * Clicks the view found by id under the dialog's root view. An id with no such view gives
     * null, and performClick then throws NullPointerException.
     */
    private static void tap(Share.ShareDialog dialog, int button) {
        dialog.holder.rootView.findViewById(button).performClick();
    }
}
