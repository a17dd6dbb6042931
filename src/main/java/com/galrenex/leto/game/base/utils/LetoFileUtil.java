package com.galrenex.leto.game.base.utils;

import android.content.Context;

import java.io.File;

/** Small JSON caches of the SDK, one file per name under the app's files directory. */
public class LetoFileUtil {
    /**
     * The name is a path relative to files/leto/cache, e.g. "games.json".
     */
    private static File cacheFile(Context context, String name) {
        return new File(context.getFilesDir(), "leto/cache/" + name);
    }

    /**
     * Returns "" when nothing has been saved under this name yet.
     */
    public static String loadStringFromFile(Context context, String name) {
        return FileUtil.readContent(cacheFile(context, name));
    }

    public static void saveJson(Context context, String json, String name) {
        FileUtil.write(cacheFile(context, name), json, "utf-8");
    }
}
