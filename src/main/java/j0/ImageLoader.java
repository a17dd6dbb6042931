/*
 * One shared loader puts images into views: urls go through Glide, whose requests follow the given
 * context's lifecycle, while drawable ids are set directly.
 */
package j0;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads the voice SDK's images into their views. */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** A poster fills its view. */
    public void loadPoster(Context context, String url, ImageView imageView) {
        // centerCrop scales the image to cover the whole view and crops what overflows.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    public void loadResource(Context context, int drawableId, ImageView imageView) {
        imageView.setImageResource(drawableId);
    }
}
