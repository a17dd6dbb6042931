package app.util;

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

    /** This device's id, sent with goods requests that are picked per device. */
    public static String getDeviceId(Context context) {
        return "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Loads the image with its corners rounded by radiusDp. */
    public static void loadRoundImage(Context context, String url, ImageView imageView, int radiusDp) {
        int radius = (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f);
        Glide.with(context).load(url).transform(new RoundedCorners(Math.max(radius, 1))).into(imageView);
    }

    /** Sales count as shown on goods cards: from 10000 on in units of 万 with one decimal. */
    public static String formatSales(String sales) {
        try {
            double count = Double.parseDouble(sales);
            return count < 10000 ? String.valueOf((long) count) : String.format("%.1f万", count / 10000);
        } catch (NumberFormatException e) {
            return sales;
        }
    }

    /** A real name with all but its last character hidden: 张三丰 -> **丰. */
    public static String formatRealName(String name) {
        if (name == null || name.length() < 2) {
            return name;
        }
        return "*".repeat(name.length() - 1) + name.substring(name.length() - 1);
    }

    /** An account number with its middle hidden: 13800001234 -> 138****1234, a@b.com -> a***@b.com. */
    public static String formatAccountNo(String account) {
        int at = account.indexOf('@');
        if (at > 0) {
            return account.charAt(0) + "***" + account.substring(at);
        }
        if (account.length() < 8) {
            return account;
        }
        return account.substring(0, 3) + "****" + account.substring(account.length() - 4);
    }

    public static int getDimenPx(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /** A black-on-white QR code of the text, width by height pixels. */
    public static Bitmap createQrCode(String text, int width, int height) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            log("QR code failed: " + e);
            return null;
        }
    }

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String currentDate(String pattern) {
        return formatDate(System.currentTimeMillis(), pattern);
    }

    /** The date n days ("day") or months ("month") before today, as yyyy-MM-dd. */
    public static String dateAfter(String unit, int n) {
        Calendar calendar = Calendar.getInstance();
        calendar.add("month".equals(unit) ? Calendar.MONTH : Calendar.DAY_OF_MONTH, -n);
        return formatDate(calendar.getTimeInMillis(), "yyyy-MM-dd");
    }
}
