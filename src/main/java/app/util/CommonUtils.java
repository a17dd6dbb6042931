package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

import androidx.core.content.FileProvider;

import com.talraria.testjar.model.ShareParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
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
        // TreeMap sorts by key, so the result does not depend on map order: {b=2, a=1} gives
        // "a=1&b=2". A null value is written as "null".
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
            // %032x keeps leading zeros, so a hash whose first byte is 0 still gives 32
            // characters; signum 1 keeps the number positive.
            return String.format("%032x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected.
            throw new IllegalStateException(e);
        }
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** This device's id, sent with goods requests that are picked per device. */
    public static String getDeviceId(Context context) {
        // The "" + prefix turns a null id into the text "null".
        return "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Loads the image with its corners rounded by radiusDp. */
    public static void loadRoundImage(Context context, String url, ImageView imageView, int radiusDp) {
        // dp to px, rounded: 8 dp at density 2.75 is 22.0 + 0.5, giving 22.
        int radius = (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f);
        // Glide's RoundedCorners rejects a radius below 1, so 0 becomes 1.
        Glide.with(context).load(url).transform(new RoundedCorners(Math.max(radius, 1))).into(imageView);
    }

    /** Loads the image with all four corners rounded by radius px. */
    public static void loadImage(Context context, String url, ImageView imageView, int radius) {
        // CenterCrop runs first, so the corners are rounded on the cropped image that fills the
        // view.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))).into(imageView);
    }

    /** Loads the image rounding only the corners asked for, by radius px. */
    public static void loadImageWithCorners(Context context, String url, ImageView imageView, int radius,
                                            boolean bottomLeft, boolean bottomRight, boolean topLeft, boolean topRight) {
        // GranularRoundedCorners takes top-left, top-right, bottom-right, bottom-left, an order
        // unlike this method's parameters.
        Glide.with(context).load(url).transform(new CenterCrop(), new GranularRoundedCorners(
                topLeft ? radius : 0, topRight ? radius : 0, bottomRight ? radius : 0, bottomLeft ? radius : 0)).into(imageView);
    }

    /** A sales count as shown on a goods card: 12345 becomes "1.2万"; what is no number stays as it is. */
    public static String formatSales(String sales) {
        try {
            double count = Double.parseDouble(sales);
            // Locale.US keeps a dot as the separator. %.1f rounds, so 99999 gives "10.0万"; below
            // 10000 the fraction is dropped, so "99.9" gives "99".
            return count >= 10000 ? String.format(Locale.US, "%.1f万", count / 10000) : String.valueOf((long) count);
        } catch (NumberFormatException | NullPointerException e) {
            return sales;
        }
    }

    /** A real name with all but its last character hidden: 张三丰 -> **丰. */
    public static String formatRealName(String name) {
        // Null and one-character names come back unchanged.
        if (name == null || name.length() < 2) {
            return name;
        }
        return "*".repeat(name.length() - 1) + name.substring(name.length() - 1);
    }

    /** An account number with its middle hidden: 13800001234 -> 138****1234, a@b.com -> a***@b.com. */
    public static String formatAccountNo(String account) {
        int at = account.indexOf('@');
        // An @ at index 0 does not count as an email; such text falls to the length rule.
        if (at > 0) {
            return account.charAt(0) + "***" + account.substring(at);
        }
        if (account.length() < 8) {
            return account;
        }
        // Keeps the first three and last four characters; text under 8 characters is returned
        // whole.
        return account.substring(0, 3) + "****" + account.substring(account.length() - 4);
    }

    public static int getDimenPx(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /** A black-on-white QR code of the text, width by height pixels. */
    public static Bitmap createQrCode(String text, int width, int height) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
            // Row-major, y * width + x, the layout createBitmap reads.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            log("QR code failed: " + e);
            // Callers get null when encoding fails.
            return null;
        }
    }

    public static String formatDate(long millis, String pattern) {
        // A new SimpleDateFormat on each call, because one instance must not be shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String currentDate(String pattern) {
        return formatDate(System.currentTimeMillis(), pattern);
    }

    /** The date n days ("day") or months ("month") before today, as yyyy-MM-dd. */
    public static String dateBefore(String unit, int n) {
        Calendar calendar = Calendar.getInstance();
        // Calendar clamps at month end: one month back from the 31st into a 30-day month gives the
        // 30th.
        calendar.add("month".equals(unit) ? Calendar.MONTH : Calendar.DAY_OF_MONTH, -n);
        return formatDate(calendar.getTimeInMillis(), "yyyy-MM-dd");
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

    /**
     * Keeps file names distinct when two saves fall in the same millisecond.
     */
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
        // The result is not checked; a folder that cannot be made surfaces as the IOException
        // below, and the method returns null.
        folder.mkdirs();
        File file = new File(folder, "share_" + System.currentTimeMillis() + "_" + savedCount.incrementAndGet() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            log("saveBitmap: " + e);
            return null;
        }
        if (scan) {
            // Tells the media scanner, so the gallery lists the new file.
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
        // The authority must match the FileProvider declared in the manifest: package name plus
        // ".fileprovider".
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        String[] apps = {"com.tencent.mm", "com.tencent.mm", "com.tencent.mobileqq", "com.qzone"};
        // plat must be 0 to 3, or the array index throws; only read access is granted.
        context.grantUriPermission(apps[plat], uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri;
    }

    /** The goods image with a white band below: title, price after coupon, coupon, original price. */
    public static Bitmap drawShareInfo(Context context, Bitmap bitmap, ShareParams.ShareInfo info) {
        int width = bitmap.getWidth();
        // The band is two fifths of the width: a 750 px wide image gets a 300 px band. The band is
        // at least 1 px.
        int band = Math.max(width * 2 / 5, 1);
        Bitmap result = Bitmap.createBitmap(width, bitmap.getHeight() + band, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Painting white first leaves the band white under the text.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        drawInfoLines(canvas, info, width, bitmap.getHeight(), band, Color.BLACK);
        return result;
    }

    /** The PJW style: the share info on a dark strip over the lower part of the image. */
    public static Bitmap drawShareInfoPjw(Context context, Bitmap bitmap, ShareParams.ShareInfo info) {
        // A mutable copy, because a Canvas needs one; the bitmap passed in is left as it was.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int band = Math.max(result.getHeight() * 2 / 5, 1);
        int top = result.getHeight() - band;
        Canvas canvas = new Canvas(result);
        Paint strip = new Paint();
        // Black at alpha 0x99, about 60 % opaque.
        strip.setColor(0x99000000);
        canvas.drawRect(0, top, result.getWidth(), result.getHeight(), strip);
        drawInfoLines(canvas, info, result.getWidth(), top, band, Color.WHITE);
        return result;
    }

    private static void drawInfoLines(Canvas canvas, ShareParams.ShareInfo info, int width, int top, int band, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text size is a fifth of the band, with baselines at 1.3, 2.8 and 4.3 sizes below top:
        // with a 300 px band, size 60 puts them at 78, 168 and 258, all inside the band.
        float size = band / 5f;
        paint.setTextSize(size);
        paint.setColor(color);
        float x = size / 2;
        // width - size leaves half a text size of margin on each side; a null title prints as
        // "null".
        canvas.drawText(TextUtils.ellipsize(String.valueOf(info.title), new android.text.TextPaint(paint), width - size, TextUtils.TruncateAt.END).toString(), x, top + size * 1.3f, paint);
        paint.setColor(Color.rgb(0xFF, 0x35, 0x3B));
        // The coupon part is left out when there is no coupon.
        canvas.drawText("¥" + info.price + (TextUtils.isEmpty(info.coupon) ? "" : "  券 ¥" + info.coupon), x, top + size * 2.8f, paint);
        paint.setColor(Color.GRAY);
        // Strike-through is set only for the last line, so the lines above are not struck.
        paint.setStrikeThruText(true);
        canvas.drawText("¥" + info.originalPrice, x, top + size * 4.3f, paint);
    }
}
