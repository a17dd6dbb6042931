/*
 * Thin wrappers over android.util.Log; String.valueOf turns a null message into the text "null".
 */
package ad.sdk.impl.util;

import android.util.Log;

public class Logger {
    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
