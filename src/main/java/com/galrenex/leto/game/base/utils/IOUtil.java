/*
 * Closes each non-null Closeable in order and ignores IOException, so one failing close does not
 * stop the rest.
 */
package com.galrenex.leto.game.base.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOUtil {
    public static void closeAll(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
