/*
 * Reports the device's screen density in dpi through one shared instance, reading the system
 * resources on each call.
 */
package app.util;

import android.content.res.Resources;

/**
 * The screen's metrics.
 */
public class ScreenInfo {
    private static final ScreenInfo INSTANCE = new ScreenInfo();

    public static ScreenInfo getInstance() {
        return INSTANCE;
    }

    public int getDensityDpi() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }
}
