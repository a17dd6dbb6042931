package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talraria.testjar.ui.activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.config.AppConfig;
import backend.BackendServer;
import examples.HostApp;

/**
 * Runs the host's start against the backend stand-in on this machine and waits on the main
 * looper for the replies.
 */
public class AppHarness {
    public final BackendServer backend;
    public ActivityController<HomeActivity> controller;

    public AppHarness() throws IOException {
        backend = new BackendServer(0);
        AppConfig.baseUrl = backend.baseUrl();
    }

    /** The host enters the SDK for this device; returns HomeActivity once its requests settle. */
    public HomeActivity enter(String deviceId, BooleanSupplier settled) {
        // The host's start is expected to start an activity; that intent is built into
        // HomeActivity, so the activity gets the host's extras.
        HostApp.start(RuntimeEnvironment.getApplication(), deviceId);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(HomeActivity.class, started).setup();
        waitFor(settled);
        return controller.get();
    }

    /**
     * Shows the list's tenth row, so its adapter asks for page 2, which the backend fails once; once
     * that reply has come (replied), binds the row again, as the library's retry footer does, so
     * that the page is asked for again.
     */
    public void retryFailedPage(RecyclerView list, BooleanSupplier replied) {
        // Position 9 is the tenth row.
        list.scrollToPosition(9);
        // Row 9 is bound again only once the one failure is used up and the caller sees the failed
        // reply.
        waitFor(() -> backend.failPage.isEmpty() && replied.getAsBoolean());
        list.getAdapter().notifyItemChanged(9);
    }

    /** Builds and shows the activity that the app started last. */
    public static <T extends Activity> T startedActivity(Class<T> type) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The null check comes first, as there may be no started intent to read a component from.
        if (started == null || !type.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + started);
        }
        return Robolectric.buildActivity(type, started).setup().get();
    }

    public static void waitFor(BooleanSupplier condition) {
        // The 15 s limit is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Lets the clock run as well, so that frames (layout passes) and delayed posts come.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more round after the condition holds, so that work posted by whatever made it true
        // also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** The texts of the shown text views under view, in layout order. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        // An INVISIBLE or GONE view is skipped together with everything under it.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Draws the view into a PNG at path and says where. */
    public static void drawTo(View view, String path) throws IOException {
        // createBitmap throws on a zero width or height, as for a view not yet laid out; such a
        // view gives a 1 x 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawn to " + path);
    }

    public void close() {
        if (controller != null) {
            // controller is null if enter was never called; the backend is stopped either way.
            controller.pause().stop().destroy();
        }
        backend.stop();
    }
}
