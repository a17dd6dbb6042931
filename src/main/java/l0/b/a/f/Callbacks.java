package l0.b.a.f;

/**
 * The KF SDK's callbacks.
 */
public class Callbacks {
    /** A download's progress and end; called on the download's own thread. */
    public interface DownloadListener {
        /**
         * Views must not be touched here unless the work is posted to the main thread.
         */
        void onDownloadFinished(String localPath);

        /** progress in percent of totalSize bytes. */
        void onProgress(int progress, long totalSize);

        void onDownloadFailed();
    }
}
