/*
 * Registers a video file with the media store so galleries list it, filling in its metadata from
 * the file itself.
 */
package sdk.common.base.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class FileUtils {
    /** Adds the downloaded video at path to the gallery; returns its entry, or null. */
    public static Uri insertVideo(Context context, String path, long createTime, long duration) {
        File file = new File(path);
        // A zero or negative create time falls back to now, in milliseconds.
        if (createTime <= 0) {
            createTime = System.currentTimeMillis();
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        // Every file is typed video/mp4, whatever its extension.
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, createTime);
        values.put(MediaStore.Video.Media.DURATION, duration);
        values.put(MediaStore.Video.Media.SIZE, file.length());
        // insert may return null when the provider refuses the row.
        return context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }
}
