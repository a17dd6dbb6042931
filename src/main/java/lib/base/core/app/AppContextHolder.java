package lib.base.core.app;

import android.content.Context;

/**
 * Holds the host's application context for code that has no activity at hand.
 */
public class AppContextHolder {
    public static Context context;

    public static void init(Context context) {
        // Holding the application context statically keeps no activity alive. The field is null
        // until init runs.
        AppContextHolder.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
