/*
 * Shows one remote file described by the launching intent, works out whether it is already saved,
 * being downloaded or missing, and lets the user download or open it. initData needs readIntent
 * and findViews to have run first: it picks an icon by extension, formats the size, builds the
 * local path under the app cache and sets the button label and state text. The button label itself
 * holds the page state, and both the click handler and the permission callback branch on it.
 * Progress, completion and failure arrive through the DownloadListener callbacks, which switch to
 * the UI thread before touching views.
 */
package com.example.weblibrary.Activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;

import l0.b.a.a.AppConfig;
import l0.b.a.d.AppUtils;
import app.webchat.sdk.util.CategoryListener;
import l0.b.a.d.DownloadManager;
import l0.b.a.d.MimeUtils;
import l0.b.a.f.Callbacks;

import x.y.x.x.BaseActivity;

/**
 * 文件的下载、打开页
 */
public class KFFileDownloadActivity extends BaseActivity implements Callbacks.DownloadListener {

    /**
     * Also the key under which the download manager's running tasks are looked up in initData.
     */
    private String fileUrl = ""; // 下载url
    private String fileName = ""; // 下载文件名
    /**
     * Expected size in bytes from the intent, 0 when the extra is absent; compared against the
     * local file length to decide whether the download is complete.
     */
    private long fileSize;
    /**
     * Set in initData, and replaced by the path that onDownloadFinished reports; openFile always
     * reads the current value.
     */
    private String localPath = ""; // 文件本地保存路径

    // UI views
    private ImageView iconView;
    private TextView fileNameView;
    private TextView stateView;
    private TextView fileSizeView;
    private ProgressBar progressBar;
    private Button downloadButton;

    @Override public void readIntent() {
        Intent intent = getIntent();
        this.fileUrl = intent.getStringExtra("file_url");
        CategoryListener.logDebug("intent file_url: " + fileUrl);
        this.fileName = intent.getStringExtra("file_name");
        CategoryListener.logDebug("intent file_name: " + fileName);
        // A missing extra yields 0, so the size shows as "0.0B".
        this.fileSize = intent.getLongExtra("file_size", 0);
        CategoryListener.logDebug("intent file_size: " + fileSize);
    }

    @Override public void findViews() {
        // Every view is looked up by resource name at runtime, so the layouts must define ids with
        // exactly these names.
        this.iconView = findViewById(getResources().getIdentifier("iv_icon", "id", getPackageName()));
        this.fileNameView = findViewById(getResources().getIdentifier("tv_file_name", "id", getPackageName()));
        this.stateView = findViewById(getResources().getIdentifier("tv_state", "id", getPackageName()));
        this.fileSizeView = findViewById(getResources().getIdentifier("tv_file_size", "id", getPackageName()));
        this.progressBar = findViewById(getResources().getIdentifier("progress_bar", "id", getPackageName()));
        this.downloadButton = findViewById(getResources().getIdentifier("btn", "id", getPackageName()));
    }

    @Override public void initData() {
        CategoryListener.logDebug("path: " + fileName);
        // Lower-casing makes the extension match case-insensitive, so "Report.PDF" gets type_pdf;
        // a name matching no branch keeps the fileunknown icon.
        String nameLowerCase = fileName.toLowerCase();
        int iconId = AppUtils.getResId(AppConfig.context, "fileunknown");
        if (nameLowerCase.endsWith(".txt")) {
            iconId = AppUtils.getResId(AppConfig.context, "type_txt");
        } else if (nameLowerCase.endsWith(".doc") || nameLowerCase.endsWith(".docx")) {
            iconId = AppUtils.getResId(AppConfig.context, "type_doc");
        } else if (nameLowerCase.endsWith(".xls") || nameLowerCase.endsWith(".xlsx")) {
            iconId = AppUtils.getResId(AppConfig.context, "type_xls");
        } else if (nameLowerCase.endsWith(".ppt") || nameLowerCase.endsWith(".pptx")) {
            iconId = AppUtils.getResId(AppConfig.context, "type_ppt");
        } else if (nameLowerCase.endsWith(".pdf") || nameLowerCase.endsWith(".pdfx")) {
            iconId = AppUtils.getResId(AppConfig.context, "type_pdf");
        } else if (nameLowerCase.endsWith(".zip") || nameLowerCase.endsWith(".zipx")) {
            iconId = AppUtils.getResId(AppConfig.context, "compressed");
        } else if (nameLowerCase.endsWith(".amr") || nameLowerCase.endsWith(".mp3") || nameLowerCase.endsWith(".wav") ) {
            iconId = AppUtils.getResId(AppConfig.context, "type_voice");
        } else if (nameLowerCase.endsWith(".mp4") || nameLowerCase.endsWith(".avi") || nameLowerCase.endsWith(".rmvb") || nameLowerCase.endsWith(".asf") || nameLowerCase.endsWith(".wmv") ) {
            iconId = AppUtils.getResId(AppConfig.context, "type_video");
        }
        CategoryListener.logDebug("iconId: " + iconId);
        iconView.setImageResource(iconId);

        fileNameView.setText(fileName);

        // 格式化显示文件大小
        double kSize = (double) fileSize / 1024;
        // Each step divides by 1024 and the first unit whose value is below 1 stops the chain. For
        // example, 1536 bytes gives kSize 1.5 and mSize under 1, shown as "1.50K", while 500 bytes
        // stays in bytes and prints as "500.0B" because the count is concatenated as a double.
        if (kSize < 1) {
            fileSizeView.setText((double) fileSize + "B");
        } else {
            double mSize = kSize / 1024;
            if (mSize < 1) {
                // Going through Double.toString gives BigDecimal the short decimal form of the
                // value, so rounding half-up to two places works on 1.5 rather than on its binary
                // expansion.
                BigDecimal bigDecimal = new BigDecimal(Double.toString(kSize));
                fileSizeView.setText(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K");
            } else {
                double gSize = mSize / 1024;
                if (gSize < 1) {
                    BigDecimal bigDecimal = new BigDecimal(Double.toString(mSize));
                    fileSizeView.setText(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M");
                } else {
                    double tSize = gSize / 1024;
                    if (tSize < 1) {
                        BigDecimal bigDecimal = new BigDecimal(Double.toString(gSize));
                        fileSizeView.setText(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G");
                    } else {
                        BigDecimal bigDecimal = new BigDecimal(tSize);
                        fileSizeView.setText(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "T");
                    }
                }
            }
        }

        // 获取本地存储路径
        String cachePath;
        // The external cache dir is used only when storage is mounted and the call returns a
        // directory; otherwise the internal cache dir is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File file = getApplicationContext().getExternalCacheDir();
            if (file != null) {
                cachePath = file.getPath();
            } else {
                cachePath = getApplicationContext().getCacheDir().getPath();
            }
        } else {
            cachePath = getApplicationContext().getCacheDir().getPath();
        }
        // 下载目录
        String customDirName = "/53KF_SDK";
        String fileReceiveDir = cachePath + customDirName + "/FileReceive";
        // Only the last path component of fileName is kept, so "a/b/c.pdf" is saved as "c.pdf"
        // directly in FileReceive.
        localPath = fileReceiveDir + File.separator + new File(fileName).getName();
        CategoryListener.logDebug("localPath: " + localPath);
        File saveFile = new File(localPath);
        // Names that still resolve outside FileReceive are refused and leave the button disabled.
        // For example, a name of ".." survives getName, and its path canonicalises to the 53KF_SDK
        // directory, which does not start with the FileReceive path plus a separator.
        if (!isInsideDir(saveFile, fileReceiveDir)) {
            CategoryListener.logDebug("invalid file_name: " + fileName);
            downloadButton.setEnabled(false);
            downloadButton.setText("下载");
            stateView.setText("未下载");
            return;
        }

        // 进入该页面已经下载过该文件
        if (saveFile.exists()) {
            CategoryListener.logDebug("文件存在: "+localPath);
            long localLength = saveFile.length();
            CategoryListener.logDebug("download file_size: " + localLength);
            // 文件已下载完毕 || 本地文件比 fileSize 多 2 字节
            if ( fileSize == localLength || fileSize == localLength - 2) {
                // The "打开" label is what makes the click handler call openFile.
                downloadButton.setText("打开");
                stateView.setText("已下载");
            } else if (fileSize > localLength && DownloadManager.Holder.INSTANCE.downloadingTasks.replace(fileUrl, this) != null) {
                // 已经在下载中，其回调改由本页接收
                downloadButton.setEnabled(false);
                // Reached only when the local file is shorter than fileSize and replace returns
                // non-null, meaning a task for this URL is already registered. This page then
                // becomes its listener, so progress and completion now arrive here.
                progressBar.setVisibility(View.VISIBLE);
                downloadButton.setText("正在下载");
                stateView.setText("下载中");
            } else { // 未下载完毕
                // Covers a partial file with no registered task, and a local file longer than
                // fileSize by anything other than 2 bytes; both offer a fresh download.
                downloadButton.setText("下载");
                stateView.setText("未下载");
            }
        } else {
            CategoryListener.logDebug("文件不存在: "+localPath);
            downloadButton.setText("下载");
            stateView.setText("未下载");
        }
    }

    @Override public String getTitleText() {
        return "文件";
    }

    @Override public int getNavIconId() {
        return 0;
    }

    @Override public int getDarkLayoutId() {
        return getResources().getIdentifier("activity_kf_file_download_black", "layout", getPackageName());
    }

    @Override public int getWhiteLayoutId() {
        return getResources().getIdentifier("activity_kf_file_download_white", "layout", getPackageName());
    }

    @Override public void setListeners() {
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // 打开
                if ("打开".equals(downloadButton.getText().toString())) {
                    openFile();
                }

                // 下载 / 重新下载
                if ("下载".equals(downloadButton.getText().toString()) || "重新下载".equals(downloadButton.getText().toString())) {
                    // Without the storage permission, the permission is requested with code 257
                    // instead, and the download starts from onRequestPermissionsResult once it is
                    // granted.
                    if (AppUtils.hasPermission(KFFileDownloadActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // Disabling the button first keeps repeated taps from starting a second
                        // download for the same URL while one is running.
                        downloadButton.setEnabled(false);
                        DownloadManager.Holder.INSTANCE.startDownload(fileUrl, localPath, KFFileDownloadActivity.this);
                        progressBar.setVisibility(View.VISIBLE);
                        stateView.setText("正在下载");
                        downloadButton.setText("正在下载");
                    } else {
                        AppUtils.requestPermission(KFFileDownloadActivity.this, 257, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            }
        });
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 257 must match the request code used in the click handler; results for other codes are
        // left to the base class.
        if (requestCode == 257) {
            boolean granted = true;
            for (int result: grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                // Repeats the click handler's start sequence, because the click that triggered the
                // request did not start the download.
                downloadButton.setEnabled(false);
                DownloadManager.Holder.INSTANCE.startDownload(fileUrl, localPath, this);
                progressBar.setVisibility(View.VISIBLE);
                stateView.setText("正在下载");
                downloadButton.setText("正在下载");
            } else {
                Toast.makeText(this, "请去\"设置\"中开启本应用的媒体文件读写权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Compares canonical paths, which resolve ".." segments and symbolic links. Requiring the
     * separator after the base rejects the directory itself and siblings such as "FileReceive2".
     * Any IOException while resolving counts as outside.
     */
    private static boolean isInsideDir(File file, String dir) {
        try {
            String basePath = new File(dir).getCanonicalPath();
            return file.getCanonicalPath().startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * From API 24 the file is shared as a FileProvider content URI with a read-only grant, since
     * file URIs handed to other apps are refused there. Older versions pass a plain file URI. The
     * MIME type comes from the extension of localPath, and a missing viewer app only shows a
     * toast.
     */
    private void openFile() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 7.0 以上
            Uri contentUri = FileProvider.getUriForFile(this, AppConfig.fileProviderAuthority, new File(localPath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 7.0以上要加上 代表授予读权限，即只读
            intent.setDataAndType(contentUri, MimeUtils.getMimeType(MimeUtils.getExtension(localPath)));
        } else {
            intent.setDataAndType(Uri.fromFile(new File(localPath)), MimeUtils.getMimeType(MimeUtils.getExtension(localPath)));
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    @Override public void onDownloadFinished(String localPath) {
        // Keeps the path the downloader actually wrote, so a later "打开" opens that file.
        this.localPath =localPath;
        // Callbacks update views through runOnUiThread, so they work whichever thread the download
        // manager calls them on.
        runOnUiThread(new Runnable() {
            @Override public void run() {
                progressBar.setVisibility(View.GONE);
                stateView.setText("已下载");
                downloadButton.setEnabled(true);
                downloadButton.setText("打开");
            }
        });
    }

    @Override public void onProgress(final int progress, long totalSize) {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                // Used as a direct progress bar value, so the bar's max must match the scale the
                // download manager reports.
                progressBar.setProgress(progress);
            }
        });
    }

    @Override public void onDownloadFailed() {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                // Failure re-enables the button as "重新下载", which the click handler treats the same
                // as a first download.
                progressBar.setVisibility(View.GONE);
                stateView.setText("文件下载失败，请检查网络");
                downloadButton.setEnabled(true);
                downloadButton.setText("重新下载");
            }
        });
    }
}
