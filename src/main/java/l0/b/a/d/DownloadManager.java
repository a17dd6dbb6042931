/*
 * Runs each download on its own thread and keeps one entry per url in a concurrent map from url to
 * listener. The entry is removed when the download ends, and that removal hands back the listener
 * to notify. A second start for the same url only swaps the listener, and progress looks the
 * listener up for each chunk, so the newest one gets every later callback.
 */
package l0.b.a.d;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.webchat.sdk.util.CategoryListener;
import l0.b.a.f.Callbacks;

/**
 * Downloads a file to its local path on a thread of its own, reporting progress, finish and
 * failure to the listener. A url being downloaded is in downloadingTasks, with the listener its
 * callbacks go to, until it ends; starting it again, or replacing its listener there, hands them to
 * the new listener.
 */
public class DownloadManager {
    public final Map<String, Callbacks.DownloadListener> downloadingTasks = new ConcurrentHashMap<>();

    public static class Holder {
        public static final DownloadManager INSTANCE = new DownloadManager();
    }

    private DownloadManager() {
    }

    public void startDownload(final String url, final String localPath, final Callbacks.DownloadListener listener) {
        // put returns the old listener when the url is already running; the new one has now
        // replaced it and no second thread starts.
        if (downloadingTasks.put(url, listener) != null) {
            return;
        }
        new Thread(new Runnable() {
            @Override public void run() {
                File file = new File(localPath);
                try {
                    download(url, file);
                    downloadingTasks.remove(url).onDownloadFinished(localPath);
                } catch (IOException e) {
                    CategoryListener.logError("download " + url + ": " + e);
                    // A failed download leaves no partial file behind.
                    file.delete();
                    downloadingTasks.remove(url).onDownloadFailed();
                }
            }
        }, "kf-download").start();
    }

    private void download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status other than 200 counts as a failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLengthLong();
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot make " + dir);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // An unknown length (-1) gives no progress; with 8192 of 16384 bytes done the
                    // listener gets 50, worked in long so large files do not overflow.
                    if (total > 0) {
                        downloadingTasks.get(url).onProgress((int) (done * 100 / total), total);
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
