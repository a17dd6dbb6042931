/*
 * Writes error log lines straight to Android's Log at error level.
 */
package com.galrenex.leto.game.base.trace;

import android.util.Log;

public class LetoTrace {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
