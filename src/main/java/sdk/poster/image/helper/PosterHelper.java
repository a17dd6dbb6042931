package sdk.poster.image.helper;

import app.config.AppConfig;
import app.util.CommonUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.talraria.testjar.model.Share;
import com.talraria.testjar.model.ShareParams;

/**
 * Makes a share poster: the image with the invitation code drawn below it, saved as a file, then
 * handed to the share helper for the platform (Share's WE_CHAT, FRIENDS_CIRCLE, QQ, QQ_ZONE), or
 * only saved to the album ({@link #SAVE}). It loads the image itself, so it runs on a worker thread.
 */
public class PosterHelper {
    /**
     * Platform value that only saves the poster to the album and shares nothing.
     */
    public static final int SAVE = -1;
    private static PosterHelper instance;

    /**
     * Synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized PosterHelper getInstance() {
        if (instance == null) {
            instance = new PosterHelper();
        }
        return instance;
    }

    /** Returns the poster's path, or null when the image cannot be loaded. */
    public String sharePoster(String url, Context context, String code, int platform) {
        Bitmap poster;
        try {
            // get() blocks until the bitmap is ready. The application context keeps the load from
            // being tied to an activity.
            poster = Glide.with(context.getApplicationContext()).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            CommonUtils.log("sharePoster: " + e);
            return null;
        }
        // A null or empty code leaves the image as it is, with no band added.
        if (!TextUtils.isEmpty(code)) {
            poster = drawCode(poster, code);
        }
        boolean save = platform == SAVE;
        // A saved poster goes to the album path. A shared one goes to the cache path.
        String path = CommonUtils.saveBitmap(context, save ? AppConfig.albumPath : AppConfig.cachePath, poster, 100, save);
        if (!save && path != null) {
            ShareParams params = new ShareParams();
            params.image.add(path);
            // Sharing runs later on the main thread, after this method has already returned the
            // path.
            new Handler(Looper.getMainLooper()).post(() -> {
                Share share = Share.instance != null ? Share.instance : new Share();
                if (platform == share.WE_CHAT || platform == share.FRIENDS_CIRCLE) {
                    share.WeChat(params, platform == share.WE_CHAT);
                } else {
                    share.QQ(params, platform == share.QQ);
                }
            });
        }
        return path;
    }

    private Bitmap drawCode(Bitmap image, String code) {
        // The band is a sixth of the width and at least 1 px. For example, a 600 px wide image
        // gets a 100 px band, 50 px text, and a baseline 65 px below the image.
        int band = Math.max(image.getWidth() / 6, 1);
        Bitmap poster = Bitmap.createBitmap(image.getWidth(), image.getHeight() + band, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(poster);
        // The white fill is what shows in the band under the image.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(image, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(band / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("邀请码: " + code, image.getWidth() / 2f, image.getHeight() + band * 0.65f, paint);
        return poster;
    }
}
