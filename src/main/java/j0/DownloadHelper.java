/*
 * Wires one TextView as the landing page's download button: a tap starts the AppDownloader on the
 * page's download url, and the three callbacks rewrite the button's text for progress, finish and
 * failure.
 */
package j0;

import android.widget.TextView;

import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;

import java.io.File;

import t.AppDownloader;

/** The landing page's download button: starts the download and shows its progress. */
public class DownloadHelper {
    public final TextView downloadText;
    public final AppDownloader downloader;
    public final String buttonMsg;
    public final OverPageResult pageResult;

    public DownloadHelper(TextView downloadText, AppDownloader downloader, String buttonMsg, OverPageResult pageResult) {
        this.downloadText = downloadText;
        this.downloader = downloader;
        this.buttonMsg = buttonMsg;
        this.pageResult = pageResult;
        downloadText.setOnClickListener(v -> {
            // Taps while a download runs, or once the file is already on disk, start nothing.
            if (!downloader.downloading && !downloader.file.exists()) {
                downloader.start(pageResult.downloadUrl);
            }
        });
    }

    public void onProgress(int percent) {
        // A percent of 42 shows as 下载中 42%.
        downloadText.setText("下载中 " + percent + "%");
    }

    public void onFinished(File file) {
        downloadText.setText("下载完成");
    }

    public void onFailed() {
        // A failure puts back the button's own caption.
        downloadText.setText(buttonMsg);
    }
}
