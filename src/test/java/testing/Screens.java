package testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.config.AppConfig;
import app.store.SpUtils;

/**
 * Enters the app as a user against the backend stand-in, then opens screens the way the app
 * starts them: the first one by its class, the next ones from the intents the app sends.
 */
public class Screens {
    public final AppHarness harness;
    /**
     * Each opened screen maps to its controller, so tapTo and back can pause and resume it later.
     */
    public final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    public Screens() throws Exception {
        harness = new AppHarness();
        // Entry counts as done only when home has its nav data, a user id is stored and the
        // integral name has come back as 积分.
        harness.enter("device-a2", () -> harness.controller.get().navData != null
                && !SpUtils.get(RuntimeEnvironment.getApplication(), "user_id").isEmpty()
                && "积分".equals(AppConfig.integralName));
    }

    public String userId() {
        return SpUtils.get(RuntimeEnvironment.getApplication(), "user_id");
    }

    public <T extends Activity> T open(Class<T> screen, Intent intent, Predicate<T> settled) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.put(controller.get(), controller);
        AppHarness.waitFor(() -> settled.test(controller.get()));
        return controller.get();
    }

    public <T extends Activity> T open(Class<T> screen, Predicate<T> settled) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen), settled);
    }

    /** Taps the view and opens the screen the tap starts. */
    public <T extends Activity> T tapTo(Activity from, View view, Class<T> screen, Predicate<T> settled) {
        view.performClick();
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The screen tapped from is paused, as it would be under the new one; back resumes it.
        controllers.get(from).pause();
        return open(screen, started, settled);
    }

    /** Brings a screen back to the front, as when the one opened over it closes. */
    public void back(Activity activity, BooleanSupplier settled) {
        // Only screens opened through open or tapTo are in controllers.
        controllers.get(activity).resume();
        AppHarness.waitFor(settled);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public void close() {
        for (ActivityController<? extends Activity> controller : controllers.values()) {
            // A screen paused by tapTo and never brought back is already paused; if pause throws,
            // it is only stopped and destroyed.
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyPaused) {
                controller.stop().destroy();
            }
        }
        harness.close();
    }
}
