package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.talraria.testjar.model.ShareParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

public class CommonUtils {
    public static final String TAG = "ymsh_2021";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    /** The request parameters as {@code key=value} pairs joined by {@code &}, in key order. */
    public static String joinParams(Map<String, String> params) {
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (joined.length() > 0) {
                joined.append('&');
            }
            joined.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return joined.toString();
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadRoundImage(Context context, String url, ImageView imageView, int radius) {
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    public static int getDimenPx(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static boolean isAppInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static final AtomicInteger savedCount = new AtomicInteger();

    /**
     * Writes bitmap as a JPEG into dir; with scan the gallery is told of it. Returns the file's
     * path, or null when there is nothing to write or it cannot be written.
     */
    public static String saveBitmap(Context context, String dir, Bitmap bitmap, int quality, boolean scan) {
        if (bitmap == null) {
            return null;
        }
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, "share_" + System.currentTimeMillis() + "_" + savedCount.incrementAndGet() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            log("saveBitmap: " + e);
            return null;
        }
        if (scan) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return file.getPath();
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The URI another app reads the file by: through this app's FileProvider, granted to the
     * platform's app (0, 1 WeChat, 2 QQ, 3 Qzone), when provider is set, else the file URI.
     */
    public static Uri getFileUri(Context context, File file, boolean provider, int plat) {
        if (!provider) {
            return Uri.fromFile(file);
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        String[] apps = {"com.tencent.mm", "com.tencent.mm", "com.tencent.mobileqq", "com.qzone"};
        context.grantUriPermission(apps[plat], uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri;
    }

    /** The goods image with a white band below: title, price after coupon, coupon, original price. */
    public static Bitmap drawShareInfo(Context context, Bitmap bitmap, ShareParams.ShareInfo info) {
        int width = bitmap.getWidth();
        int band = Math.max(width * 2 / 5, 1);
        Bitmap result = Bitmap.createBitmap(width, bitmap.getHeight() + band, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        drawInfoLines(canvas, info, width, bitmap.getHeight(), band, Color.BLACK);
        return result;
    }

    /** The PJW style: the share info on a dark strip over the lower part of the image. */
    public static Bitmap drawShareInfoPjw(Context context, Bitmap bitmap, ShareParams.ShareInfo info) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int band = Math.max(result.getHeight() * 2 / 5, 1);
        int top = result.getHeight() - band;
        Canvas canvas = new Canvas(result);
        Paint strip = new Paint();
        strip.setColor(0x99000000);
        canvas.drawRect(0, top, result.getWidth(), result.getHeight(), strip);
        drawInfoLines(canvas, info, result.getWidth(), top, band, Color.WHITE);
        return result;
    }

    private static void drawInfoLines(Canvas canvas, ShareParams.ShareInfo info, int width, int top, int band, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float size = band / 5f;
        paint.setTextSize(size);
        paint.setColor(color);
        float x = size / 2;
        canvas.drawText(TextUtils.ellipsize(String.valueOf(info.title), new android.text.TextPaint(paint), width - size, TextUtils.TruncateAt.END).toString(), x, top + size * 1.3f, paint);
        paint.setColor(Color.rgb(0xFF, 0x35, 0x3B));
        canvas.drawText("¥" + info.price + (TextUtils.isEmpty(info.coupon) ? "" : "  券 ¥" + info.coupon), x, top + size * 2.8f, paint);
        paint.setColor(Color.GRAY);
        paint.setStrikeThruText(true);
        canvas.drawText("¥" + info.originalPrice, x, top + size * 4.3f, paint);
    }
}
