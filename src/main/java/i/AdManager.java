package i;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The voice SDK's open screens, so that closing the ad closes them all. */
public class AdManager {
    public final List<Activity> activities = new ArrayList<>();

    public void register(Activity activity) {
        activities.add(activity);
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }

    public void finishAll() {
        // The loop runs over a copy. A screen that unregisters while it finishes would otherwise
        // change the list mid-loop and throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
