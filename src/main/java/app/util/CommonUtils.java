package app.util;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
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

    /** Loads the image with all four corners rounded by radius px. */
    public static void loadImage(Context context, String url, ImageView imageView, int radius) {
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))).into(imageView);
    }

    /** Loads the image rounding only the corners asked for, by radius px. */
    public static void loadImageWithCorners(Context context, String url, ImageView imageView, int radius,
                                            boolean bottomLeft, boolean bottomRight, boolean topLeft, boolean topRight) {
        Glide.with(context).load(url).transform(new CenterCrop(), new GranularRoundedCorners(
                topLeft ? radius : 0, topRight ? radius : 0, bottomRight ? radius : 0, bottomLeft ? radius : 0)).into(imageView);
    }

    /** A sales count as shown on a goods card: 12345 becomes "1.2万"; what is no number stays as it is. */
    public static String formatSales(String sales) {
        try {
            double count = Double.parseDouble(sales);
            return count >= 10000 ? String.format(Locale.US, "%.1f万", count / 10000) : String.valueOf((long) count);
        } catch (NumberFormatException | NullPointerException e) {
            return sales;
        }
    }

    public static int getDimenPx(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
