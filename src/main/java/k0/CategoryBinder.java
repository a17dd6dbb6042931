package k0;

import android.app.Activity;

/** Ties the read verdicts to a live screen: none arrives after unbind or once it finishes. */
public class CategoryBinder {
    public CategoryCallback callback;
    public Activity activity;

    public void bind(Activity activity) {
        this.activity = activity;
    }

    public void unbind() {
        activity = null;
    }

    public void deliver(boolean pass, String msg) {
        // The verdict is dropped when the binder is unbound, the screen is finishing, or no
        // callback is set.
        if (activity != null && !activity.isFinishing() && callback != null) {
            callback.onResult(pass, msg);
        }
    }
}
