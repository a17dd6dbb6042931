/*
 * On start, hands the poster url to ImageLoader to load into the background view, with the
 * activity as context. Nothing is kept that destroy would need to release.
 */
package f0;

import android.app.Activity;
import android.widget.ImageView;

import d0.PresenterItem;
import j0.ImageLoader;

/** Puts the ad's last poster behind the read screen. */
public class PosterPresenter implements PresenterItem {
    public final Activity activity;
    public final ImageView bg;
    public final String url;

    public PosterPresenter(Activity activity, ImageView bg, String url) {
        this.activity = activity;
        this.bg = bg;
        this.url = url;
    }

    @Override
    public void start() {
        // A null url loads nothing and leaves the background as it was.
        if (url != null) {
            ImageLoader.getInstance().loadPoster(activity, url, bg);
        }
    }

    @Override
    public void destroy() {
    }
}
