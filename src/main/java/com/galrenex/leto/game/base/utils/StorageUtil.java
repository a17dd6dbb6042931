package com.galrenex.leto.game.base.utils;

import android.content.Context;

import java.io.File;

public class StorageUtil {
    /** One game's storage file for one player. */
    public static File getGameDataFile(Context context, String appId, String userId) {
        // The id strings go into the path unchanged, e.g.
        // files/leto/1001/storage/temp_3f9a0c1b2d4e.json.
        return new File(context.getFilesDir(), "leto/" + appId + "/storage/" + userId + ".json");
    }
}
