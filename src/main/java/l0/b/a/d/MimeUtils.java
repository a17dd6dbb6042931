package l0.b.a.d;

import android.webkit.MimeTypeMap;

/**
 * File type of a downloaded file, for opening it.
 */
public class MimeUtils {
    /** The extension after the last dot of the file name, lower case ("" when none). */
    public static String getExtension(String path) {
        // Only the last path segment counts, so a dot in a directory is ignored: "a.b/c" gives "".
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // For example, "x/Report.PDF" gives "pdf" and "x/file." gives "".
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    /** The MIME type of the extension, any type when it is unknown. */
    public static String getMimeType(String extension) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "*/*" : type;
    }
}
