/*
 * Drives the goods share dialog end to end on a started host app. ShareSupport.install marks
 * target packages as installed, and ShareGoods.open shows the dialog for goods images and prices.
 * The tests check three things: a target that is not installed only shows a toast; the installed
 * one gets a send intent wrapped as EXTRA_INTENT, with its images in the given order and a drawn
 * card in the cache directory; and saving writes an image to the album that is then scanned. The
 * last test shows the QR panel with empty params, checks that its clicks crash no thread, and
 * starts a video download.
 */
package com.talraria.testjar.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.talraria.testjar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config.AppConfig;
import examples.HostApp;
import examples.ShareGoods;
import testing.ShareSupport;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    @Test
    public void goodsSharedToQqWithItsInfoDrawnAndSavedToTheAlbum() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostApp.start(app, "demo-device");
        // HostApp.start starts an activity of its own; taking it off the queue leaves the later
        // peeks to see only what the share starts.
        shadowOf(app).getNextStartedActivity();
        // Only this package is marked installed, so the other share target stays absent.
        ShareSupport.install("com.tencent.mobileqq");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File image = ShareSupport.goodsImage("cup", Color.RED);
        Share.ShareDialog dialog = ShareGoods.open(activity, "保温杯", "好物分享", List.of(image.getPath()), "39.9", "59.9", "20");
        assertTrue(dialog.dialog.isShowing());

        // WeChat is not on this device: the error toast, nothing started.
        dialog.holder.rootView.findViewById(R.id.dialog_app_share_wechat).performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(null, shadowOf(app).peekNextStartedActivity());

        dialog.holder.rootView.findViewById(R.id.dialog_app_share_qq).performClick();
        // The share images are prepared off the main thread, so the test waits for the started
        // intent.
        ShareSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The started intent wraps the actual send intent under EXTRA_INTENT.
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("com.tencent.mobileqq.activity.JumpActivity", send.getComponent().getClassName());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        File shared = new File(uris.get(0).getPath());
        // The shared files are written into the directory at AppConfig.cachePath.
        assertEquals(new File(AppConfig.cachePath), shared.getParentFile());
        Bitmap sharedBitmap = decode(shared);
        // The drawn card is 200 by 280, and its bottom-right pixel at (199, 279) has green above
        // 240.
        assertEquals(200, sharedBitmap.getWidth());
        assertEquals(280, sharedBitmap.getHeight());
        assertTrue(Color.green(sharedBitmap.getPixel(199, 279)) > 240);

        dialog.holder.rootView.findViewById(R.id.dialog_app_share_save).performClick();
        File album = new File(AppConfig.albumPath);
        // Once written, the file is announced to the gallery.
        ShareSupport.waitUntil(() -> ShareSupport.scanned(album) != null);
        // scanned gives the file that was announced; it is 200 high, not 280, with the red goods
        // image at its pixel (100, 100).
        Bitmap saved = decode(ShareSupport.scanned(album));
        assertEquals(200, saved.getHeight());
        assertTrue(Color.red(saved.getPixel(100, 100)) > 240 && Color.green(saved.getPixel(100, 100)) < 16);
    }

    @Test
    public void imagesGoToQqInTheirOrderWhateverOrderTheyLoadIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostApp.start(app, "demo-device");
        shadowOf(app).getNextStartedActivity();
        ShareSupport.install("com.tencent.mobileqq");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The large first image loads after the small second one.
        File large = new File(app.getFilesDir(), "large.png");
        // A 1500 by 1500 image against the 200-wide small one, so the two loads finish in reverse
        // order.
        Bitmap pixels = Bitmap.createBitmap(1500, 1500, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(large)) {
            pixels.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File small = ShareSupport.goodsImage("small", Color.BLUE);
        Share.ShareDialog dialog = ShareGoods.open(activity, "保温杯", "好物分享", List.of(large.getPath(), small.getPath()), "39.9", "59.9", "20");

        dialog.holder.rootView.findViewById(R.id.dialog_app_share_qq).performClick();
        ShareSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Both images arrive, still in the order given: the 1500-wide one first and the 200-wide
        // one second.
        assertEquals(2, uris.size());
        assertEquals(1500, decode(new File(uris.get(0).getPath())).getWidth());
        assertEquals(200, decode(new File(uris.get(1).getPath())).getWidth());
    }

    @Test
    public void qrPanelWithoutPosterListAndVideoWithoutExtension() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostApp.start(app, "demo-device");
        ShareSupport.install("com.tencent.mobileqq", "com.qzone");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Share share = Share.getInstance(1);
        share.setContext(activity);
        Share.ShareDialog dialog = share.new ShareDialog();
        // An empty ShareParams and a 300 by 300 bitmap are shown with the flag true, which opens
        // the QR panel this test covers.
        dialog.showDialog(new ShareParams(), true, Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Exceptions on background threads go to the default handler, so they are collected here;
        // the handler is restored in finally for the tests that follow.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            dialog.holder.rootView.findViewById(R.id.dialog_app_share_qq).performClick();
            dialog.holder.rootView.findViewById(R.id.dialog_app_share_qq_zone).performClick();
            // Half a second gives the work those clicks started time to fail, if it is going to.
            Thread.sleep(500);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(List.of(), crashes);

        // A video address whose last part has no extension starts its download.
        share.savevideo(activity, "http://localhost:8080/videos/clip");
        // A started download shows the progress dialog.
        assertTrue(share.progressDialog.isShowing());
    }

    /**
     * Reads the whole file and decodes it with native graphics, so sizes and pixels are real.
     */
    private static Bitmap decode(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
