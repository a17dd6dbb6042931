package lib.extra.sdk.init;

import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;

/**
 * Starts the third-party SDKs that the app's code uses: the share helper's downloader. HomeActivity
 * starts Alibaba's trade SDK itself.
 */
public class SdkInitializer {

    public interface Callback {
    }

    public static void initialize(Context context, Callback callback) {
        // This must run before the share helper downloads anything. The callback is never called
        // here.
        FileDownloader.setup(context);
    }
}
