/*
 * Starts the download of an ad's fallback url through the system DownloadManager, optionally after
 * a confirm dialog. One instance per process holds the application context, the listener and the
 * alert flag. download snapshots the listener, so a later setListener doesn't change who hears
 * about this download. With the alert on and an Activity context, OK reports onConfirm and
 * enqueues, while Cancel reports onCancel; otherwise the request is enqueued at once. An exception
 * while enqueueing is logged and reported to the listener as NETWORK_ERROR.
 */
package ad.sdk.impl.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import ad.sdk.impl.data.AdDataHolder;
import ad.sdk.impl.exception.AdException;
import ad.sdk.impl.listener.AdListener;
import ad.sdk.impl.util.Logger;

/**
 * Downloads the app of a click-type-3 ad (its fallback url) with the system's DownloadManager,
 * after asking the user when the alert is on.
 */
public class AdDownloader {
    static AdDownloader instance;
    public final Context context;
    public AdListener listener;
    public boolean alert;

    AdDownloader(Context context) {
        this.context = context;
    }

    /**
     * synchronized makes two racing first calls share one instance; the application context is
     * stored so the singleton holds no activity.
     */
    public static synchronized AdDownloader getInstance(Context context) {
        if (instance == null) {
            instance = new AdDownloader(context.getApplicationContext());
        }
        return instance;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAlert(boolean alert) {
        this.alert = alert;
    }

    public void download(Context context, AdDataHolder.AdData data) {
        AdListener asked = listener;
        // A dialog needs an Activity window, so any other context skips the prompt even when alert
        // is on.
        if (alert && context instanceof Activity) {
            new AlertDialog.Builder(context)
                    .setMessage(data.title)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        if (asked != null) {
                            asked.onConfirm();
                        }
                        enqueue(context, data, asked);
                    })
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                        if (asked != null) {
                            asked.onCancel();
                        }
                    })
                    .show();
        } else {
            enqueue(context, data, asked);
        }
    }

    void enqueue(Context context, AdDataHolder.AdData data, AdListener asked) {
        try {
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // The Request constructor rejects a url whose scheme is not http or https, and that
            // exception lands in the catch below.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(data.fallbackUrl));
            request.setTitle(data.title);
            // Keeps the notification shown while the file downloads and after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            manager.enqueue(request);
        } catch (Exception e) {
            Logger.error("IFLY_AD_SDK", "download failed: " + e.getMessage());
            if (asked != null) {
                asked.onFail(new AdException(AdException.NETWORK_ERROR));
            }
        }
    }
}
