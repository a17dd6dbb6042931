/*
 * Streams an APK from a URL on its own thread into a .part file, renames it into place when
 * complete, and reports percent progress, then success or failure, to the registered
 * DownloadHelpers on the main thread. start raises the downloading flag; the final main-thread
 * post lowers it together with the last callback.
 */
package t;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import j0.DownloadHelper;

/** Downloads the advertised app to a local file and tells its registered helpers how it goes. */
public class AppDownloader {
    public final String adId;
    public final String logId;
    public final String packageName;
    public final File file;
    public final List<DownloadHelper> helpers = new ArrayList<>();
    /**
     * Volatile because start sets it on the calling thread while the final callbacks clear it on
     * the main looper.
     */
    public volatile boolean downloading;
    private final Handler main = new Handler(Looper.getMainLooper());

    AppDownloader(Context context, String adId, String logId, String packageName) {
        this.adId = adId;
        this.logId = logId;
        this.packageName = packageName;
        // Path is voice_download/<packageName>.apk under the files dir, so two downloaders for one
        // package write the same file.
        this.file = new File(new File(context.getFilesDir(), "voice_download"), packageName + ".apk");
    }

    public static AppDownloader create(Context context, String adId, String logId, String packageName) {
        return new AppDownloader(context, adId, logId, packageName);
    }

    public void register(DownloadHelper helper) {
        helpers.add(helper);
    }

    public void unregister(DownloadHelper helper) {
        helpers.remove(helper);
    }

    public void start(String url) {
        downloading = true;
        new Thread(() -> {
            // The body goes to a sibling .part file, so the final name appears only after every
            // byte has been written.
            File part = new File(file.getPath() + ".part");
            try {
                file.getParentFile().mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // This is -1 when the server sends no length; the percent below then stays 0
                // throughout.
                long total = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Example: 4096 of 8192 bytes gives 50; a post is made only when this
                        // integer value changes, not for every buffer read.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            main.post(() -> {
                                // Each loop walks a copy, so a helper may unregister itself from
                                // inside its callback without breaking the iteration.
                                for (DownloadHelper helper : new ArrayList<>(helpers)) {
                                    helper.onProgress(percent);
                                }
                            });
                        }
                    }
                }
                // renameTo reports failure by returning false, so it is turned into an IOException
                // to reach the failure path.
                if (!part.renameTo(file)) {
                    throw new IOException("cannot move " + part + " to " + file);
                }
                main.post(() -> {
                    downloading = false;
                    for (DownloadHelper helper : new ArrayList<>(helpers)) {
                        helper.onFinished(file);
                    }
                });
            } catch (IOException e) {
                // Drops the partial file before the failure is reported.
                part.delete();
                main.post(() -> {
                    downloading = false;
                    for (DownloadHelper helper : new ArrayList<>(helpers)) {
                        helper.onFailed();
                    }
                });
            }
        }).start();
    }
}
