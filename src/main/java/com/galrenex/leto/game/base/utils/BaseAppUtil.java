/*
 * Helpers for Activity state and screen size.
 */
package com.galrenex.leto.game.base.utils;

import android.app.Activity;
import android.content.Context;

public class BaseAppUtil {
    /**
     * A null activity counts as destroyed, so one call guards UI work against null, finishing and
     * destroyed activities.
     */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
