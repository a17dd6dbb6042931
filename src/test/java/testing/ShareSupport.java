package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Goods images, share apps "installed", lists laid out, waits that move the clock. */
public class ShareSupport {

    /** A solid 200x200 PNG in the app's files, as a goods image. */
    public static File goodsImage(String name, int color) throws IOException {
        // The same name overwrites the earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Each package gets a bare PackageInfo in the shadow package manager, so package queries list
     * it; nothing of it can run.
     */
    public static void install(String... packages) {
        Context app = RuntimeEnvironment.getApplication();
        for (String pkg : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    /** Runs the main looper, its clock moving on, until condition holds (15 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        // 15 s of wall-clock time at most, while each round moves the looper clock 100 ms on.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs whatever is due now without moving the clock further.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first file in folder that the gallery was told of, or null. */
    public static File scanned(File folder) {
        // Matches only scan broadcasts whose file sits directly in folder, not in a subfolder;
        // File.equals compares paths as written, so folder must be in the same form as the
        // broadcast path.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(intent.getAction())
                    && folder.equals(new File(intent.getData().getPath()).getParentFile())) {
                return new File(intent.getData().getPath());
            }
        }
        return null;
    }

    /** The adapter's rows in a list that fills the activity, laid out. */
    public static RecyclerView show(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Measures and lays out by hand at 1080 x 8000 px, so rows are bound without waiting for a
        // frame; the 8000 px height lets many rows be bound at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        // Runs the work that binding posted.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }
}
