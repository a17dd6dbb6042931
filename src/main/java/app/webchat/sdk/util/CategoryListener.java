package app.webchat.sdk.util;

import android.util.Log;

/**
 * The customer-service SDK's logger (chat bridge and KF screens).
 */
public class CategoryListener {
    private static final String TAG = "KF_SDK";

    /**
     * String.valueOf logs a null message as "null" instead of passing null text to Log.
     */
    public static void logDebug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
