package com.galrenex.leto.game.base.utils;

import android.graphics.Color;

public class ColorUtil {
    /** The colour a third of the way to white, keeping its alpha: the lit form of a button colour. */
    public static int getHighlightColor(int color) {
        return Color.argb(Color.alpha(color), lighten(Color.red(color)), lighten(Color.green(color)), lighten(Color.blue(color)));
    }

    private static int lighten(int channel) {
        // Integer division keeps the result within 0..255: 0 becomes 85, 200 becomes 218, and 255
        // stays 255.
        return channel + (255 - channel) / 3;
    }
}
