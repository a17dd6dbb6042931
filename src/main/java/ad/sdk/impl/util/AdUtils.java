package ad.sdk.impl.util;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The checks exposure and the landing page rest on.
 */
public class AdUtils {
    public static boolean isScreenLocked(Context context) {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A missing keyguard service counts as not locked.
        return keyguard != null && keyguard.isKeyguardLocked();
    }

    /** True when this app's process is not in the foreground. */
    public static boolean isBackground(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        // This fills info for this process. Any importance other than foreground, such as visible
        // or service, counts as background.
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /** True when some part of the view lies on the screen. */
    public static boolean isInScreen(Context context, View view) {
        Rect rect = new Rect();
        // The view counts as off screen when it is not attached or is wholly clipped.
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        // intersect also trims rect to the display, but only its boolean is used.
        return rect.intersect(0, 0, width, height);
    }

    /** A deep link names an app's scheme, not a web page. */
    public static boolean isValidDeepLink(String link) {
        // link must not be null. The scheme is compared as written, so the check is
        // case-sensitive.
        String scheme = Uri.parse(link).getScheme();
        return !TextUtils.isEmpty(scheme) && !scheme.equals("http") && !scheme.equals("https");
    }

    public static boolean canResolve(Context context, Intent intent) {
        // Flags 0 means activities without CATEGORY_DEFAULT also count. From Android 11, package
        // visibility rules limit what the query can see.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    static final OkHttpClient client = new OkHttpClient();

    /** Fetches the image at url into the view, then runs shown on the main thread. */
    public static void showImage(ImageView view, String url, Runnable shown) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed fetch is only logged, and shown never runs.
                Logger.error("IFLY_AD_SDK", "image failed: " + url);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    byte[] bytes = r.body().bytes();
                    // decodeByteArray returns null for bytes it cannot decode. The view then gets
                    // null, and shown still runs.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    // The bitmap is decoded on OkHttp's thread. Setting it on the view and running
                    // shown must happen on the main thread, so they are posted there.
                    view.post(() -> {
                        view.setImageBitmap(bitmap);
                        shown.run();
                    });
                }
            }
        });
    }
}
