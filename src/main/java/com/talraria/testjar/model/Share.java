/*
 * Shares text, links, images and videos to WeChat chats, WeChat Moments, QQ and Qzone, and saves
 * images or videos to the device. WeChat and QQ pick a handler type code from the image count, the
 * number of share-info entries and the splice mode, then makeBitmap loads each image with Glide on
 * its own thread. The ready callback passes either the raw Bitmap or, for multi-image codes, a
 * cached file Uri of the image with share info stamped on it as needed. The result goes to the
 * handler with the type code in arg1 and the image index in arg2, and the handler finishes the
 * share through the WeChat SDK, the Tencent SDK, or a chooser once every Uri slot is filled. The
 * static mContext must be set with setContext first, and params, uris, api, tencent and sharePlat
 * are overwritten by each share, so a new share replaces the state of the one before it.
 */
package com.talraria.testjar.model;

import app.store.SpUtils;
import app.config.AppConfig;
import sdk.common.base.config.AppConstants;
import sdk.common.base.dialog.BaseDialog;
import sdk.common.base.dialog.TipDialog;
import sdk.common.base.listener.ShareUiListener;
import app.util.CommonUtils;
import sdk.common.base.util.FileUtils;
import sdk.poster.image.helper.PosterHelper;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.tauth.Tencent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talraria.testjar.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Instances come from getInstance, which builds a new object on each call rather than reusing one;
 * the two nested dialogs are inner classes that read and write this instance's fields.
 */
public class Share {

    @SuppressLint("StaticFieldLeak")
    public static Share instance;
    /**
     * Platform codes passed to shareImageUris and PosterHelper.sharePoster and stored in
     * sharePlat; being final and set from constants, they can serve as switch labels in
     * shareImageUris.
     */
    public final int WE_CHAT = 0;
    public final int FRIENDS_CIRCLE = 1;
    public final int QQ = 2;
    public final int QQ_ZONE = 3;
    /**
     * Static so the LoadDialog and ShareDialog constructors can use it; setContext must run before
     * any share, and the Tencent SDK calls and the savevideo call from onClick cast it to
     * Activity.
     */
    public static Context mContext;
    /**
     * Created by WeChat, by the two longer ShareDialog.showDialog overloads and again by
     * checkVersionValid; openWeChat needs it non-null.
     */
    public IWXAPI api;
    public Tencent tencent;
    public ProgressDialog progressDialog;
    /**
     * Parameters of the share in progress; the handler and save read this field, not ShareDialog's
     * own params field.
     */
    public ShareParams params;
    /**
     * One slot per image, filled by position as results arrive; a multi-image share starts only
     * once no slot is null.
     */
    public ArrayList<Uri> uris;
    /**
     * Chooses what the dialog's save button does: 0 saves through PosterHelper, 2 downloads the
     * video, any other value saves through the handler with code 0.
     */
    public int mpositin;
    /**
     * Read by save to choose the getFileUri flag; ShareDialog.onClick resets it to FRIENDS_CIRCLE
     * on every click and sets WE_CHAT only for the WeChat chat button.
     */
    public int sharePlat = FRIENDS_CIRCLE;
    public int isChange;
    /**
     * These are the same numbers that the getSplice results are compared with as literals below: 0
     * adds no share info, while 1 and 2 add it in the ways traced in loadBitmap.
     */
    public static int SPLICE_NO = 0;//不拼接
    public static int SPLICE_ONE = 1;
    public static int SPLICE_ALL = 2;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void handleMessage(Message msg) {
            // Ignores any message not tagged with AppConstants.shareWhat.
            if (msg.what != AppConstants.shareWhat) {
                return;
            }
            // A null obj comes from loadBitmap's default branch for an unlisted type code, or from
            // save returning no Uri, and ends in the error toast below.
            if (msg.obj != null) {
                switch (msg.arg1) {
                    // Save-to-device path fed by ShareDialog's save button with raw bitmaps;
                    // issave 1 selects the album directory and any other value the cache
                    // directory.
                    case 0://保存图片
                        Bitmap saveBitmap = null;
                        String saveDir;
                        if (params.getIssave() == 1) {//保存
                            saveDir = AppConfig.albumPath;
                        } else {
                            saveDir = AppConfig.cachePath;
                        }
                        // With one share-info entry the splice mode decides stamping: 0 none, 1
                        // only the image at position 0, 2 every image with that entry. For example
                        // three images with splice 1 stamp image 0 and save images 1 and 2
                        // unchanged.
                        if (params.getShareInfo().size() == 1) {
                            switch (params.getSplice()) {
                                case 0:
                                    saveBitmap = (Bitmap) msg.obj;
                                    CommonUtils.saveBitmap(mContext, saveDir, saveBitmap, 100, true);
                                    break;
                                case 1:
                                    if (msg.arg2 == 0) {
                                        if (params.getIsPJW() == 0) {
                                            saveBitmap = CommonUtils.drawShareInfo(mContext, (Bitmap) msg.obj, params.getShareInfo().get(0));
                                        } else {
                                            saveBitmap = CommonUtils.drawShareInfoPjw(mContext, (Bitmap) msg.obj, params.getShareInfo().get(0));
                                        }
                                    } else {
                                        saveBitmap = (Bitmap) msg.obj;
                                    }
                                    CommonUtils.saveBitmap(mContext, saveDir, saveBitmap, 100, true);
                                    break;
                                case 2:
                                    if (params.getIsPJW() == 0) {
                                        saveBitmap = CommonUtils.drawShareInfo(mContext, (Bitmap) msg.obj, params.getShareInfo().get(0));
                                    } else {
                                        saveBitmap = CommonUtils.drawShareInfoPjw(mContext, (Bitmap) msg.obj, params.getShareInfo().get(0));
                                    }
                                    CommonUtils.saveBitmap(mContext, saveDir, saveBitmap, 100, true);
                                    break;
                            }
                        } else {
                            // With several entries each image is stamped with the share-info entry
                            // at its own position, when that entry is not null.
                            if (params.getShareInfo().get(msg.arg2) != null) {
                                if (params.getIsPJW() == 0) {
                                    saveBitmap = CommonUtils.drawShareInfo(mContext, (Bitmap) msg.obj, params.getShareInfo().get(msg.arg2));
                                } else {
                                    saveBitmap = CommonUtils.drawShareInfoPjw(mContext, (Bitmap) msg.obj, params.getShareInfo().get(msg.arg2));
                                }
                            }
                            CommonUtils.saveBitmap(mContext, saveDir, saveBitmap, 100, true);
                        }
                        // The success toast is tied to the message for the last position, not to a
                        // count of finished saves, and loads run in parallel.
                        if (msg.arg2 == params.getImage().size() - 1) {
                            load();
                            SpUtils.showToast(mContext, "", R.drawable.ymsh_2021_toast_img);
                        }
                        break;
                    // WeChat single image, code 1 to a chat and code 2 to Moments: any non-zero
                    // splice stamps the first share-info entry when present, and the thumbnail is
                    // the final bitmap scaled to 120 by 120.
                    case 1:
                        Bitmap bitmap1 = (Bitmap) msg.obj;
                        WXImageObject imgObj1 = null;
                        if (params.getSplice() == 0) {
                            imgObj1 = new WXImageObject(bitmap1);
                        } else {
                            if (params.getShareInfo().get(0) != null) {
                                if (params.getIsPJW() == 0) {
                                    bitmap1 = CommonUtils.drawShareInfo(mContext, bitmap1, params.getShareInfo().get(0));
                                } else {
                                    bitmap1 = CommonUtils.drawShareInfoPjw(mContext, bitmap1, params.getShareInfo().get(0));
                                }
                                imgObj1 = new WXImageObject(bitmap1);
                            } else {
                                imgObj1 = new WXImageObject(bitmap1);
                            }
                        }
                        WXMediaMessage msg1 = new WXMediaMessage();
                        msg1.mediaObject = imgObj1;
                        msg1.thumbData = CommonUtils.bitmapToBytes(CommonUtils.scaleBitmap(bitmap1, 120, 120));
                        openWeChat(msg1, "img", true);
                        break;
                    case 2:
                        Bitmap bitmap2 = (Bitmap) msg.obj;
                        WXImageObject imgObj2 = null;
                        if (params.getSplice() == 0) {
                            imgObj2 = new WXImageObject(bitmap2);
                        } else {
                            if (params.getShareInfo().get(0) != null) {
                                if (params.getIsPJW() == 0) {
                                    bitmap2 = CommonUtils.drawShareInfo(mContext, bitmap2, params.getShareInfo().get(0));
                                } else {
                                    bitmap2 = CommonUtils.drawShareInfoPjw(mContext, bitmap2, params.getShareInfo().get(0));
                                }
                                imgObj2 = new WXImageObject(bitmap2);
                            } else {
                                imgObj2 = new WXImageObject(bitmap2);
                            }
                        }
                        WXMediaMessage msg2 = new WXMediaMessage();
                        msg2.mediaObject = imgObj2;
                        msg2.thumbData = CommonUtils.bitmapToBytes(CommonUtils.scaleBitmap(bitmap2, 120, 120));
                        openWeChat(msg2, "img", false);
                        break;
                    // Multi-image WeChat codes: 3, 5, 7 and 9 target a chat, and 4, 6, 8 and 10
                    // target Moments; obj is already the Uri written by save. With three images,
                    // messages for positions 2, 0 and 1 may arrive in that order, and only the
                    // third one fills the last null slot and starts shareImageUris.
                    case 3:
                    case 5:
                    case 7:
                    case 9:
                        uris.set(msg.arg2, (Uri) msg.obj);
                        if (!uris.contains(null)) {
                            shareImageUris(WE_CHAT, uris);
                        }
                        break;
                    case 4:
                    case 6:
                    case 8:
                    case 10:
                        uris.set(msg.arg2, (Uri) msg.obj);
                        if (!uris.contains(null)) {
                            shareImageUris(FRIENDS_CIRCLE, uris);
                        }
                        break;
                    // QQ single image without splice: the raw bitmap is written to the cache and
                    // its file path is handed to shareToQQ as imageLocalUrl.
                    case 11:
                        final Bundle params1 = new Bundle();
                        params1.putString("imageLocalUrl", CommonUtils.saveBitmap(mContext, AppConfig.cachePath, (Bitmap) msg.obj, 100, true));
                        params1.putString("appName", mContext.getResources().getString(R.string.app_name));
                        params1.putInt("req_type", 5);
                        params1.putInt("cflag", 2);
                        tencent.shareToQQ((Activity) mContext, params1, new ShareUiListener());
                        load();
                        break;
                    // Qzone codes 12, 14, 17 and 19 collect Uris the same way before one Qzone
                    // share.
                    case 12:
                    case 14:
                    case 17:
                    case 19:
                        uris.set(msg.arg2, (Uri) msg.obj);
                        if (!uris.contains(null)) {
                            shareImageUris(QQ_ZONE, uris);
                        }
                        break;
                    // QQ codes 13, 15, 16 and 18 collect Uris for QQ; code 13 also serves the
                    // single-image QQ case with splice, where the one slot fills the list at once.
                    case 13:
                    case 15:
                    case 16:
                    case 18:
                        uris.set(msg.arg2, (Uri) msg.obj);
                        if (!uris.contains(null)) {
                            shareImageUris(QQ, uris);
                        }
                        break;
                    // Link share with a loaded thumbnail, code 20 to a chat and 21 to Moments;
                    // unlike the image cases, the thumbnail bitmap is encoded without scaling.
                    case 20:
                        WXWebpageObject wxWebpageObject = new WXWebpageObject();
                        wxWebpageObject.webpageUrl = params.getUrl();
                        WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
                        wxMediaMessage.title = params.getTitle();
                        wxMediaMessage.description = params.getContent();
                        wxMediaMessage.thumbData = CommonUtils.bitmapToBytes((Bitmap) msg.obj);
                        openWeChat(wxMediaMessage, "webpage", true);
                        break;
                    case 21:
                        WXWebpageObject wxWebpageObject2 = new WXWebpageObject();
                        wxWebpageObject2.webpageUrl = params.getUrl();
                        WXMediaMessage wxMediaMessage2 = new WXMediaMessage(wxWebpageObject2);
                        wxMediaMessage2.title = params.getTitle();
                        wxMediaMessage2.description = params.getContent();
                        wxMediaMessage2.thumbData = CommonUtils.bitmapToBytes((Bitmap) msg.obj);
                        openWeChat(wxMediaMessage2, "webpage", false);
                        break;
                    case 22:
                        Bitmap bitmap = (Bitmap) msg.obj;
                        WXImageObject imgObj3 = new WXImageObject(bitmap);
                        WXMediaMessage msg3 = new WXMediaMessage();
                        msg3.mediaObject = imgObj3;
                        msg3.thumbData = CommonUtils.bitmapToBytes(CommonUtils.scaleBitmap((Bitmap) msg.obj, 192, 108));
                        openWeChat(msg3, "img", false);
                        break;
                }
            } else {
                // Reached for a null result; in a multi-image share the slot for that position
                // stays null, so the Uri list never fills and no chooser opens for that share.
                SpUtils.showToast(mContext, "", R.drawable.ymsh_2021_toast_error);
                load();
            }
        }
    };

    /**
     * isChange is read only by ShareDialog.convert.
     */
    public Share(int isChange) {
        this.isChange = isChange;
    }

    public Share() {
    }

    /**
     * Stores the new object in instance, so earlier params or uris are not carried over, while the
     * static mContext is.
     */
    public static Share getInstance(int type) {
        instance = new Share(type);
        return instance;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Clears only the static instance; mContext keeps its reference.
     */
    public static void destroy() {
        instance = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void load() {
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void QQ(@NonNull ShareParams param, boolean isqq) {
        load();
        params = param;
        // One place per image, filled as each one loads, in any order.
        uris = new ArrayList<>(Collections.nCopies(params.getImage().size(), null));
        // If the Tencent instance cannot be created the method returns without a toast, leaving
        // params and uris set from this call.
        try {
            tencent = Tencent.createInstance(AppConfig.qqAppId, mContext);
        } catch (Exception e) {
            return;
        }
        // Resets the QQ shared flag in AppConfig before each QQ or Qzone share.
        AppConfig.qqShared = false;
        if (isqq) {
            if (CommonUtils.isAppInstalled(mContext, "com.tencent.mobileqq")) {
                switch (params.getImage().size()) {
                    case 0://分享文案
                        // A link share goes through shareToQQ with the thumbnail URL, or
                        // AppConfig.defaultThumbUrl when getThumbData is empty; plain text goes
                        // through an ACTION_SEND intent aimed directly at QQ's JumpActivity.
                        if (!TextUtils.isEmpty(params.getUrl())) {
                            final Bundle params1 = new Bundle();
                            params1.putInt("req_type", 1);
                            params1.putString("title", params.getTitle());
                            params1.putString("summary", params.getContent());
                            params1.putString("targetUrl", params.getUrl());
                            params1.putString("imageUrl", TextUtils.isEmpty(params.getThumbData()) ? AppConfig.defaultThumbUrl : params.getThumbData());
                            params1.putString("appName", mContext.getResources().getString(R.string.app_name));
                            params1.putInt("cflag", 2);
                            tencent.shareToQQ((Activity) mContext, params1, new ShareUiListener());
                            load();
                        } else {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_SUBJECT, "");
                            intent.putExtra(Intent.EXTRA_TEXT, params.getContent());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ComponentName cop = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                            intent.setComponent(cop);
                            mContext.startActivity(intent);
                            load();
                        }
                        break;
                    case 1://分享单张图片
                        // Any non-zero splice uses code 13, which stamps the first share-info
                        // entry and shares by Uri; splice 0 uses code 11, which shares the raw
                        // bitmap by file path.
                        if (params.getSplice() != 0) {
                            makeBitmap(params.getImage().get(0), 13, 0);
                        } else {
                            makeBitmap(params.getImage().get(0), 11, 0);
                        }
                        break;
                    default://分享多图
                        // One share-info entry: splice 0 gives code 15 (no stamping), 1 gives 16
                        // (only position 0 stamped), 2 gives 13 (every image stamped with entry
                        // 0); any other splice value starts no load.
                        if (params.getShareInfo().size() == 1) {
                            switch (params.getSplice()) {
                                case 0:
                                    for (int i = 0, len = params.getImage().size(); i < len; i++) {
                                        makeBitmap(params.getImage().get(i), 15, i);
                                    }
                                    break;
                                case 1:
                                    for (int i = 0, len = params.getImage().size(); i < len; i++) {
                                        makeBitmap(params.getImage().get(i), 16, i);
                                    }
                                    break;
                                case 2:
                                    for (int i = 0, len = params.getImage().size(); i < len; i++) {
                                        makeBitmap(params.getImage().get(i), 13, i);
                                    }
                                    break;
                            }
                        } else {
                            // Several entries: any non-zero splice gives code 18, stamping each
                            // image with its own entry, and splice 0 gives 15.
                            if (params.getSplice() != 0) {
                                for (int i = 0, len = params.getImage().size(); i < len; i++) {
                                    makeBitmap(params.getImage().get(i), 18, i);
                                }
                            } else {
                                for (int i = 0, len = params.getImage().size(); i < len; i++) {
                                    makeBitmap(params.getImage().get(i), 15, i);
                                }
                            }
                        }
                        break;
                }
            } else {
                SpUtils.showToast(mContext, "", R.drawable.ymsh_2021_toast_error);
                load();
            }
        } else {
            switch (params.getImage().size()) {
                case 0://分享文案

                    // A Qzone link share checks for the QQ package and sends through the Tencent
                    // SDK on a new thread; a text share checks for the Qzone package and starts
                    // its publish activity directly.
                    if (!TextUtils.isEmpty(params.getUrl())) {
                        if (CommonUtils.isAppInstalled(mContext, "com.tencent.mobileqq")) {
                            new Thread(() -> shareToQzone2(params)).start();
                        } else {
                            SpUtils.showToast(mContext, "", R.drawable.ymsh_2021_toast_error);
                            load();
                        }
                    } else {
                        if (CommonUtils.isAppInstalled(mContext, "com.qzone")) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_SUBJECT, "");
                            intent.putExtra(Intent.EXTRA_TEXT, params.getContent());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ComponentName cop = new ComponentName("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
                            intent.setComponent(cop);
                            mContext.startActivity(intent);
                        } else {
                            SpUtils.showToast(mContext, "", R.drawable.ymsh_2021_toast_error);
                        }
                        load();
                    }
                    break;
                case 1://分享单张图片
                    if (CommonUtils.isAppInstalled(mContext, "com.qzone")) {
                        // Splice 0 gives code 12 (no stamping) and any other value gives 14
                        // (stamped with entry 0).
                        if (params.getSplice() == 0) {
                            makeBitmap(params.getImage().get(0), 12, 0);
                        } else {
                            makeBitmap(params.getImage().get(0), 14, 0);
                        }
                    } else {
                        SpUtils.showToast(mContext, "", R.drawable.ymsh_2021_toast_error);
                        load();
                    }
                    break;
                default://分享多图
                    if (CommonUtils.isAppInstalled(mContext, "com.qzone")) {
                        // Same scheme as the QQ branch with Qzone codes: one entry maps splice 0,
                        // 1 and 2 to 12, 17 and 14; several entries map 0 to 12 and any other
                        // value to 19.
                        if (params.getShareInfo().size() == 1) {
                            if (params.getSplice() == 0) {
                                for (int i = 0, len = params.getImage().size(); i < len; i++) {
                                    makeBitmap(params.getImage().get(i), 12, i);
                                }
                            } else if (params.getSplice() == 1) {
                                for (int i = 0, len = params.getImage().size(); i < len; i++) {
                                    makeBitmap(params.getImage().get(i), 17, i);
                                }
                            } else if (params.getSplice() == 2) {
                                for (int i = 0, len = params.getImage().size(); i < len; i++) {
                                    makeBitmap(params.getImage().get(i), 14, i);
                                }
                            }
                        } else {
                            if (params.getSplice() == 0) {
                                for (int i = 0, len = params.getImage().size(); i < len; i++) {
                                    makeBitmap(params.getImage().get(i), 12, i);
                                }
                            } else {
                                for (int i = 0, len = params.getImage().size(); i < len; i++) {
                                    makeBitmap(params.getImage().get(i), 19, i);
                                }
                            }
                        }
                    } else {
                        SpUtils.showToast(mContext, "", R.drawable.ymsh_2021_toast_error);
                        load();
                    }
                    break;
            }
        }
    }

    /**
     * The first call creates an indeterminate, non-cancelable dialog; later calls change its title
     * and message only while it is showing, and every call ends by showing it.
     */
    private void showProgressDialog(Activity activity, String title, String message) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(activity, title, message, true, false);
        } else if (progressDialog.isShowing()) {
            progressDialog.setTitle(title);
            progressDialog.setMessage(message);
        }
        progressDialog.show();
    }

    /**
     * Safe to call when no dialog was ever created, since it checks for null first.
     */
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Downloads url with FileDownloader into AppConfig.videoPath, naming the file after the URL's
     * last path segment, then registers it with the media store.
     */
    public void savevideo(Activity activity, String url) {
        showProgressDialog(activity, "", "");
        // Example: for .../media/clip.mp4, start is the last slash and last is the dot, giving
        // filename clip and filetype .mp4; for .../v1.2/clip the last dot lies before the last
        // slash, so last becomes the length, filetype is empty and the file is saved as clip.
        int start = url.lastIndexOf("/");
        int last = url.lastIndexOf(".");
        if (last <= start) {//名称无后缀
            last = url.length();
        }
        String filename = url.substring(start + 1, last);
        String filetype = url.substring(last);
        BaseDownloadTask downloadTask = FileDownloader.getImpl()
                .create(url);
        downloadTask.setPath(AppConfig.videoPath + "/" + filename + filetype);//本地存储路径/filename.filetype
        downloadTask.setListener(new FileDownloadListener() {
            @Override
            public void warn(BaseDownloadTask downloadTask) {

            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void completed(BaseDownloadTask downloadTask) {
                // Inserts the file into the media store, then broadcasts a scan request only if
                // the file exists; the success toast and dialog dismissal happen either way.
                FileUtils.insertVideo(activity, downloadTask.getTargetFilePath(), 0L, 20000L);
                /*通知相册更新*/
                String path = downloadTask.getTargetFilePath();
                File file = new File(path);
                if (file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(path));
                    intent.setData(uri);
                    activity.sendBroadcast(intent);
                }
                SpUtils.showToast(activity, "", R.drawable.ymsh_2021_toast_img);
                hideProgressDialog();
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void error(BaseDownloadTask downloadTask, Throwable e) {

                // Any download failure shows the error toast and dismisses the progress dialog;
                // warn, pending, progress and paused do nothing.
                SpUtils.showToast(activity, "", R.drawable.ymsh_2021_toast_error);
                hideProgressDialog();

            }

            @Override
            public void pending(BaseDownloadTask downloadTask, int soFarBytes, int totalBytes) {

            }

            @Override
            public void progress(BaseDownloadTask downloadTask, int soFarBytes, int totalBytes) {

            }


            @Override
            public void paused(BaseDownloadTask downloadTask, int soFarBytes, int totalBytes) {

            }


        });
        // Path and listener are set first because start begins the download.
        downloadTask.start();

    }

    /**
     * Runs on the thread started in QQ; the Qzone call takes image URLs as a string list, here
     * holding one entry, the thumbnail URL or AppConfig.defaultThumbUrl.
     */
    private void shareToQzone2(ShareParams params) {
        final Bundle mParams = new Bundle();
        mParams.putInt("req_type", 1);
        mParams.putString("title", params.getTitle());
        mParams.putString("summary", params.getContent());
        mParams.putString("targetUrl", params.getUrl());
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(TextUtils.isEmpty(params.getThumbData()) ? AppConfig.defaultThumbUrl : params.getThumbData());
        mParams.putStringArrayList("imageUrl", imageUrls);
        tencent.shareToQzone((Activity) mContext, mParams, new ShareUiListener());
        load();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void shareImageUris(int type, ArrayList<Uri> uris) {
        //朋友圈多图时弹出提示
        if (api != null && api.getWXAppSupportAPI() >= AppConfig.minTimelineApi
                && params != null && params.getImage().size() > 1 && type == FRIENDS_CIRCLE) {
            // When the installed WeChat reports a support level at or above
            // AppConfig.minTimelineApi, a multi-image Moments share stops here with TipDialog
            // instead of sending; api is non-null only after a WeChat share or a dialog overload
            // has created it.
            new TipDialog(mContext).showDialog();
            load();
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        // Grants the receiving app read and write access to the content Uris produced by
        // getFileUri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // cop stays null when no case sets it, for example Moments or Qzone with null params, and
        // startShareChooser then opens nothing.
        ComponentName cop = null;
        switch (type) {
            case WE_CHAT://分享图片到微信
                try {
                    cop = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                    intent.setComponent(cop);
                } catch (Exception e) {
                }
                break;
            case FRIENDS_CIRCLE://微信朋友圈分享图片并带文案
                try {
                    if (params != null) {
                        if (params.getContent() != null) {
                            // Moments text goes in the Kdescription extra, with an empty string in
                            // place of null content.
                            intent.putExtra("Kdescription", params.getContent());
                        } else {
                            intent.putExtra("Kdescription", "");
                        }
                        cop = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                        intent.setComponent(cop);
                    }
                } catch (Exception e) {
                }
                break;
            case QQ://分享图片到QQ
                try {
                    cop = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                    intent.setComponent(cop);
                } catch (Exception e) {
                }
                break;
            case QQ_ZONE://分享图片到QQ空间
                try {
                    if (params != null) {
                        if (params.getContent() != null) {
                            // Qzone text goes in EXTRA_TEXT, again with an empty string for null
                            // content.
                            intent.putExtra(Intent.EXTRA_TEXT, params.getContent());
                        } else {
                            intent.putExtra(Intent.EXTRA_TEXT, "");
                        }
                        cop = new ComponentName("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
                        intent.setComponent(cop);
                    }
                } catch (Exception e) {
                }
                break;
        }
        ComponentName finalCop = cop;
        // Posting to the main Looper lets callers on worker threads, such as shareQrToQzone, have
        // the activity started from the main thread after the two-second delay.
        new Handler(Looper.getMainLooper()).postDelayed(() -> startShareChooser(finalCop, intent), 2000);
    }

    /**
     * Opens the chooser only when a target component was set, and calls load in either case.
     */
    private void startShareChooser(ComponentName cop, Intent intent) {
        if (cop != null) {
            mContext.startActivity(Intent.createChooser(intent, "Share"));
        }
        load();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void openWeChat(WXMediaMessage msg1, String msgType, boolean mWechat) {
        SendMessageToWX.Req req1 = new SendMessageToWX.Req();
        req1.transaction = buildTransaction(msgType);
        req1.message = msg1;
        req1.scene = mWechat ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req1);
        load();
    }


    /**
     * Makes a request id from the type prefix and the current time in milliseconds, for example
     * img followed by the millisecond count; a null type gives the bare number.
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void WeChat(@NonNull ShareParams param, boolean mwechat) {
        params = param;
        // Sizing uris to the image count lets the handler set each Uri by position.
        uris = new ArrayList<>(Collections.nCopies(params.getImage().size(), null));
        AppConfig.weChatShared = false;
        api = WXAPIFactory.createWXAPI(mContext, AppConfig.weChatAppId, false);
        api.registerApp(AppConfig.weChatAppId);
        if (api.isWXAppInstalled()) {
            switch (params.getImage().size()) {
                case 0://分享文案
                    // A link with a thumbnail URL loads that image first as code 20 or 21; without
                    // one the launcher icon is decoded as the thumbnail and the message goes out
                    // at once.
                    if (!TextUtils.isEmpty(params.getUrl())) {
                        if (!TextUtils.isEmpty(params.getThumbData())) {
                            makeBitmap(params.getThumbData(), mwechat ? 20 : 21, 0);
                        } else {
                            WXWebpageObject wxWebpageObject = new WXWebpageObject();
                            wxWebpageObject.webpageUrl = params.getUrl();
                            WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
                            wxMediaMessage.title = params.getTitle();
                            wxMediaMessage.description = params.getContent();
                            wxMediaMessage.thumbData = CommonUtils.bitmapToBytes(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ymsh_2021_ic_launcher));
                            openWeChat(wxMediaMessage, "webpage", mwechat);
                        }
                    } else {
                        // 初始化文本对象
                        WXTextObject textObj = new WXTextObject();
                        textObj.text = params.getContent();
                        // 初始化WXMediaMessage对象
                        WXMediaMessage msg1 = new WXMediaMessage();
                        msg1.mediaObject = textObj;
                        msg1.description = params.getContent();
                        // 构造一个Req
                        SendMessageToWX.Req req1 = new SendMessageToWX.Req();
                        req1.transaction = buildTransaction("text");
                        req1.message = msg1;
                        if (mwechat) {
                            req1.scene = SendMessageToWX.Req.WXSceneSession;
                        } else {
                            req1.scene = SendMessageToWX.Req.WXSceneTimeline;
                        }
                        // 调用api接口发送数据到微信
                        api.sendReq(req1);
                        load();
                    }
                    break;
                case 1://分享单张图片
                    // Code 1 for a chat and 2 for Moments; the handler stamps share info for any
                    // non-zero splice.
                    makeBitmap(params.getImage().get(0), !mwechat ? 2 : 1, 0);
                    break;
                default://分享多图
                    // One share-info entry: splice 0, 1 and 2 map to code pairs 3/4, 5/6 and 7/8
                    // (chat/Moments); several entries map 0 to 3/4 and any other value to 9/10.
                    // Example: three images, one entry, splice 1, chat gives code 5 for positions
                    // 0 to 2, so only image 0 is stamped.
                    if (params.getShareInfo().size() == 1) {
                        if (params.getSplice() == 0) {
                            for (int i = 0; i < params.getImage().size(); i++) {
                                makeBitmap(params.getImage().get(i), mwechat ? 3 : 4, i);
                            }
                        } else if (params.getSplice() == 1) {
                            for (int i = 0; i < params.getImage().size(); i++) {
                                makeBitmap(params.getImage().get(i), mwechat ? 5 : 6, i);
                            }
                        } else if (params.getSplice() == 2) {
                            for (int i = 0; i < params.getImage().size(); i++) {
                                makeBitmap(params.getImage().get(i), mwechat ? 7 : 8, i);
                            }
                        }
                    } else {
                        if (params.getSplice() == 0) {
                            for (int i = 0; i < params.getImage().size(); i++) {
                                makeBitmap(params.getImage().get(i), mwechat ? 3 : 4, i);
                            }
                        } else {
                            for (int i = 0; i < params.getImage().size(); i++) {
                                makeBitmap(params.getImage().get(i), mwechat ? 9 : 10, i);
                            }
                        }
                    }
                    break;
            }
        } else {
            SpUtils.showToast(mContext, "", R.drawable.ymsh_2021_toast_error);
            load();
        }
    }


    /**
     * Starts one thread per call, so the images of one share load in parallel and their results
     * reach the handler in any order.
     */
    private void makeBitmap(String url, int type, int position) {
        new Thread(() -> loadBitmap(url, type, position)).start();
    }

    /**
     * Maps each type code to what the handler expects: the raw Bitmap for codes the handler draws
     * on itself, or a Uri from save with a stamping mode for the multi-image codes.
     */
    private void loadBitmap(String url, int type, int position) {
        Glide.with(mContext)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Codes 0, 1, 2, 11, 20 and 21 keep the raw Bitmap; any code not listed
                        // falls to default and sends null, which the handler treats as failure.
                        Object sendResult = resource;
                        switch (type) {
                            case 0://保存图片
                            case 1://微信分享单张图片
                            case 2://微信分享单张图片
                            case 11://qq分享单张图片
                            case 20://分享网页
                            case 21://分享网页
                                break;
                            case 3://微信多图，不加分享信息
                                sendResult = save(0, resource, position);
                                break;
                            case 4://微信多图，不加分享信息
                                sendResult = save(0, resource, position);
                                break;
                            case 5://微信多图，仅第一张加分享信息
                                // Save mode 1 for position 0 and 0 for the rest, so only the first
                                // image carries share info.
                                sendResult = position == 0 ? save(1, resource, position) : save(0, resource, position);
                                break;
                            case 6://微信多图，仅第一张加分享信息
                                sendResult = position == 0 ? save(1, resource, position) : save(0, resource, position);
                                break;
                            case 7://微信多图，每张加第一条分享信息
                                sendResult = save(1, resource, position);
                                break;
                            case 8://微信多图，每张加第一条分享信息
                                sendResult = save(1, resource, position);
                                break;
                            case 9://微信多图，每张加各自的分享信息
                                sendResult = save(2, resource, position);
                                break;
                            case 10://微信多图，每张加各自的分享信息
                                sendResult = save(2, resource, position);
                                break;
                            case 12://QQ空间图片，不加分享信息
                                sendResult = save(0, resource, position);
                                break;
                            case 13://QQ图片，每张加第一条分享信息
                                sendResult = save(1, resource, position);
                                break;
                            case 14://QQ空间图片，每张加第一条分享信息
                                sendResult = save(1, resource, position);
                                break;
                            case 15://QQ图片，不加分享信息
                                sendResult = save(0, resource, position);
                                break;
                            case 16://QQ多图，仅第一张加分享信息
                                sendResult = position == 0 ? save(1, resource, position) : save(0, resource, position);
                                break;
                            case 17://QQ空间多图，仅第一张加分享信息
                                sendResult = position == 0 ? save(1, resource, position) : save(0, resource, position);
                                break;
                            case 18://QQ多图，每张加各自的分享信息
                                sendResult = save(2, resource, position);
                                break;
                            case 19://QQ空间多图，每张加各自的分享信息
                                sendResult = save(2, resource, position);
                                break;
                            default:
                                sendResult = null;
                                break;
                        }
                        // Only onResourceReady posts, so a load that never becomes ready sends no
                        // message and leaves its Uri slot empty.
                        sendHandlerMsg(handler, AppConstants.shareWhat, sendResult, type, position);
                    }
                });
    }


    public boolean checkAndroidSDK11() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stamps the bitmap by mode (0 none, 1 the first share-info entry, 2 the entry at position
     * when it is not null), writes it as a file in the cache and returns a Uri for it.
     */
    private Uri save(int type, Bitmap bitmap, int position) {
        Bitmap savaBitmap = bitmap;
        switch (type) {
            case 1:
                if (savaBitmap != null) {
                    if (params.getIsPJW() == 0) {
                        savaBitmap = CommonUtils.drawShareInfo(mContext, savaBitmap, params.getShareInfo().get(0));
                    } else {
                        savaBitmap = CommonUtils.drawShareInfoPjw(mContext, savaBitmap, params.getShareInfo().get(0));
                    }
                }
                break;
            case 2:
                if (params.getShareInfo().get(position) != null) {
                    if (savaBitmap != null) {
                        if (params.getIsPJW() == 0) {
                            savaBitmap = CommonUtils.drawShareInfo(mContext, savaBitmap, params.getShareInfo().get(position));
                        } else {
                            savaBitmap = CommonUtils.drawShareInfoPjw(mContext, savaBitmap, params.getShareInfo().get(position));
                        }
                    }
                }
                break;
        }
        Uri uri = null;
        // From Android N on, the Uri comes from CommonUtils.getFileUri, whose flag is
        // checkVersionValid() only while sharePlat is WE_CHAT and false otherwise; older versions
        // use a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if(sharePlat==WE_CHAT){
                uri = CommonUtils.getFileUri(mContext, new File(CommonUtils.saveBitmap(mContext, AppConfig.cachePath, savaBitmap, 100, true)), checkVersionValid(),sharePlat);
            }else  {
                uri = CommonUtils.getFileUri(mContext, new File(CommonUtils.saveBitmap(mContext, AppConfig.cachePath, savaBitmap, 100, true)), false,sharePlat);
            }
        } else {
            uri = Uri.fromFile(new File(CommonUtils.saveBitmap(mContext, AppConfig.cachePath, savaBitmap, 100, true)));
        }
        return uri;
    }

    /**
     * Replaces the shared api field with a fresh, unregistered instance and compares the support
     * level reported by the installed WeChat with a fixed threshold.
     */
    public boolean checkVersionValid() {
        api = WXAPIFactory.createWXAPI(mContext, AppConfig.weChatAppId, false);
        return api.getWXAppSupportAPI() >= 0x27000D00;
    }

    /**
     * Packs a result into a Message: what tags it for the handler, arg1 carries the type code and
     * arg2 the image position used as the uris index.
     */
    private void sendHandlerMsg(Handler handler, int what, Object obj, int type, int position) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        msg.arg1 = type;
        msg.arg2 = position;
        handler.sendMessage(msg);
    }


    /**
     * Loading dialog built on the static mContext; convert starts the frame animation set as the
     * image background.
     */
    public class LoadDialog extends BaseDialog<String> {
        public ImageView loadingImg;

        public LoadDialog() {
            super(mContext, R.layout.ymsh_2021_dialog_progress, "", false, true);
        }

        @Override
        public void convert(BaseDialog<String>.ViewHolder v) {
            loadingImg = v.rootView.findViewById(R.id.gifimage);
            loadingImg.setBackgroundResource(R.drawable.ymsh_2021_loading);
            // The cast requires ymsh_2021_loading to be an animation drawable, otherwise it throws
            // ClassCastException.
            AnimationDrawable animationDrawable = (AnimationDrawable) loadingImg.getBackground();
            animationDrawable.start();
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Share sheet whose buttons route to the WeChat, QQ and save paths of the enclosing Share; its
     * own params field shadows Share.params and is passed on explicitly.
     */
    public class ShareDialog extends BaseDialog<String> {
        public String Qrcode;
        public Bitmap QrBitmap = null;
        public ShareParams params;
        public Poster.PosterList posterList;
        public boolean isposter = true;
        public LinearLayout dialogAppShareSaveLayout;
        public TextView save_image_vedio_txt;

        public ShareDialog() {
            super(mContext, R.layout.ymsh_2021_dialog_app_share, "", true, false);
        }

        @Override
        public void convert(BaseDialog<String>.ViewHolder v) {
            // Binds the save row and its label, hides the save row when AppConfig.showSave is 0,
            // and routes every button to onClick.
            dialogAppShareSaveLayout = v.rootView.findViewById(R.id.dialog_app_share_save_layout);
            save_image_vedio_txt = v.rootView.findViewById(R.id.save_image_vedio_txt);
            if (AppConfig.showSave == 0) {
                v.rootView.findViewById(R.id.dialog_app_share_save_layout).setVisibility(View.GONE);
            } else {
                v.rootView.findViewById(R.id.dialog_app_share_save_layout).setVisibility(View.VISIBLE);
            }
            save_image_vedio_txt.setText(isChange == 2 ? "" : "");
            v.setOnClick(R.id.dialog_app_share_save, this);
            v.setOnClick(R.id.dialog_app_share_wechat, this);
            v.setOnClick(R.id.dialog_app_share_wechat_friends, this);
            v.setOnClick(R.id.dialog_app_share_qq, this);
            v.setOnClick(R.id.dialog_app_share_qq_zone, this);
            v.setOnClick(R.id.dialog_app_share_clean, this);
            v.setOnClick(R.id.dialog_app_share_default, this);
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void showDialog(ShareParams params) {
            this.params = params;
            if (params.getImage().size() == 0) {
                dialogAppShareSaveLayout.setVisibility(View.GONE);
            }
            showDialog();

        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void showDialog(ShareParams params, boolean isposter, Bitmap QrBitmap) {
            api = WXAPIFactory.createWXAPI(mContext, AppConfig.weChatAppId, false);
            api.registerApp(AppConfig.weChatAppId);
            tencent = Tencent.createInstance(AppConfig.qqAppId, mContext);
            AppConfig.qqShared = false;
            AppConfig.weChatShared = false;
            this.isposter = isposter;
            this.QrBitmap = QrBitmap;
            this.params = params;
            dialogAppShareSaveLayout.setVisibility(View.GONE);
            showDialog();

        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void showDialog(Poster.PosterList posterList, Bitmap QrBitmap, String Qrcode, ShareParams params) {
            api = WXAPIFactory.createWXAPI(mContext, AppConfig.weChatAppId, false);
            api.registerApp(AppConfig.weChatAppId);
            tencent = Tencent.createInstance(AppConfig.qqAppId, mContext);
            AppConfig.qqShared = false;
            AppConfig.weChatShared = false;
            this.Qrcode = Qrcode;
            this.posterList = posterList;
            this.QrBitmap = QrBitmap;
            this.params = params;
            showDialog();
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void onClick(View v) {
            // Each click starts from FRIENDS_CIRCLE so an earlier WeChat chat click does not
            // change how save picks its Uri.
            sharePlat = FRIENDS_CIRCLE;
            if (v.getId() == R.id.dialog_app_share_save) {
                load();
                params.setIssave(1);
                // mpositin 0 saves each image through PosterHelper on its own thread and shows the
                // success toast right after starting them; 2 downloads the video; other values
                // copy params into Share.params, which the handler reads, and load each image with
                // code 0.
                if (mpositin == 0) {
                    for (int i = 0, len = params.getImage().size(); i < len; i++) {
                        int finalI = i;
                        new Thread(() -> saveImageAt(finalI)).start();
                    }
                    load();
                    SpUtils.showToast(context, "", R.drawable.ymsh_2021_toast_img);
                } else if (mpositin == 2) {
                    load();
                    savevideo((Activity) mContext, params.getVediourl());

                } else {
                    Share.this.params = params;
                    for (int i = 0, len = params.getImage().size(); i < len; i++) {
                        makeBitmap(params.getImage().get(i), 0, i);
                    }
                }
            } else if (v.getId() == R.id.dialog_app_share_wechat) {
                sharePlat = WE_CHAT;
                // With a QR bitmap the share runs on a worker thread through shareQrToWechat;
                // otherwise the normal WeChat flow runs with this dialog's params.
                if (QrBitmap != null) {
                    if (api.isWXAppInstalled()) {
                        load();
                        new Thread(() -> shareQrToWechat()).start();
                    } else {
                        toast("");
                    }

                } else {
                    WeChat(params, true);
                }
            } else if (v.getId() == R.id.dialog_app_share_wechat_friends) {
                if (QrBitmap != null) {
                    if (api.isWXAppInstalled()) {
                        load();
                        new Thread(() -> shareQrToWechatFriends()).start();
                    } else {
                        toast("");
                    }

                } else {
                    WeChat(params, false);
                }
            } else if (v.getId() == R.id.dialog_app_share_qq) {
                if (QrBitmap != null) {
                    if (CommonUtils.isAppInstalled(mContext, "com.tencent.mobileqq")) {
                        load();
                        new Thread(() -> shareQrToQQ()).start();
                    } else {
                        toast("");
                    }
                } else {
                    QQ(params, true);
                }
            } else if (v.getId() == R.id.dialog_app_share_qq_zone) {
                // If Qzone is missing with a QR bitmap, the dialog falls back to the QQ flow with
                // isqq true and also shows the error toast.
                if (QrBitmap != null) {
                    if (CommonUtils.isAppInstalled(mContext, "com.qzone")) {
                        load();
                        new Thread(() -> shareQrToQzone()).start();
                    } else {
                        QQ(params, true);
                        SpUtils.showToast(context, "", R.drawable.ymsh_2021_toast_error);
                    }
                } else {
                    QQ(params, false);
                }
            } else if (v.getId() == R.id.dialog_app_share_clean) {
                // The close and default buttons both just hide the sheet.
                hideDialog();
            } else if (v.getId() == R.id.dialog_app_share_default) {
                hideDialog();
            }
        }

        /**
         * Runs on a worker thread: a poster goes through PosterHelper with the QR code text and
         * FRIENDS_CIRCLE, and with no poster list only load runs; otherwise the QR bitmap is sent
         * to Moments as an image with a 120 by 120 thumbnail.
         */
        private void shareQrToWechatFriends() {
            if (isposter) {
                if (posterList != null) {
                    PosterHelper.getInstance().sharePoster(posterList.getPosterurl(), mContext, Qrcode, FRIENDS_CIRCLE);
                } else {
                    load();
                }
            } else {
                WXImageObject imgObj1 = new WXImageObject(QrBitmap);
                WXMediaMessage msg1 = new WXMediaMessage();
                msg1.mediaObject = imgObj1;
                msg1.thumbData = CommonUtils.bitmapToBytes(CommonUtils.scaleBitmap(QrBitmap, 120, 120));
                openWeChat(msg1, "img", false);
            }
        }

        /**
         * Same as shareQrToWechatFriends, but sends to a WeChat chat with WE_CHAT and the chat
         * scene.
         */
        private void shareQrToWechat() {
            if (isposter) {
                if (posterList != null) {
                    PosterHelper.getInstance().sharePoster(posterList.getPosterurl(), mContext, Qrcode, WE_CHAT);
                } else {
                    load();
                }
            } else {
                WXImageObject imgObj1 = new WXImageObject(QrBitmap);
                WXMediaMessage msg1 = new WXMediaMessage();
                msg1.mediaObject = imgObj1;
                msg1.thumbData = CommonUtils.bitmapToBytes(CommonUtils.scaleBitmap(QrBitmap, 120, 120));
                openWeChat(msg1, "img", true);
            }
        }

        /**
         * A poster with no poster list does nothing after load; a plain QR bitmap is written to
         * the cache and passed to shareToQQ by its local path.
         */
        private void shareQrToQQ() {
            load();
            if (isposter) {
                if (posterList != null) {
                    PosterHelper.getInstance().sharePoster(posterList.getPosterurl(), mContext, Qrcode, QQ);
                }
            } else {
                final Bundle params1 = new Bundle();
                params1.putString("imageLocalUrl", CommonUtils.saveBitmap(mContext, AppConfig.cachePath, QrBitmap, 100, true));
                params1.putString("appName", mContext.getResources().getString(R.string.app_name));
                params1.putInt("req_type", 5);
                params1.putInt("cflag", 2);
                tencent.shareToQQ((Activity) mContext, params1, new ShareUiListener());
            }
        }

        /**
         * A non-poster QR share replaces Share.uris with a one-entry list, which shareImageUris
         * sends to Qzone after its delay; getFileUri gets false and sharePlat, which onClick left
         * at FRIENDS_CIRCLE.
         */
        private void shareQrToQzone() {
            if (isposter) {
                if (posterList != null) {
                    PosterHelper.getInstance().sharePoster(posterList.getPosterurl(), mContext, Qrcode, QQ_ZONE);
                } else {
                    load();
                }
            } else {
                uris = new ArrayList<>();
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = CommonUtils.getFileUri(mContext, new File(CommonUtils.saveBitmap(mContext, AppConfig.cachePath, QrBitmap, 100, true)),false,sharePlat);
                    // A null Uri is not added, which leaves the list empty.
                    if (uri != null) {
                        uris.add(uri);
                    }
                } else {
                    uri = Uri.fromFile(new File(CommonUtils.saveBitmap(mContext, AppConfig.cachePath, QrBitmap, 100, true)));
                    if (uri != null) {
                        uris.add(uri);
                    }
                }
                shareImageUris(QQ_ZONE, uris);
            }
        }

        /**
         * Saves image n through PosterHelper's SAVE mode with the dialog's context and QR code
         * text.
         */
        private void saveImageAt(int n) {
            PosterHelper.getInstance().sharePoster(params.getImage().get(n), ShareDialog.this.context, Qrcode, PosterHelper.SAVE);
        }
    }

}
