/*
 * A PresenterItem that on start shows the background and fades it from transparent to opaque over
 * 300 ms; destroy stops the fade.
 */
package f0;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import d0.PresenterItem;

/** Fades the read screen's background in. */
public class BgPresenter implements PresenterItem {
    public final ImageView bg;

    public BgPresenter(ImageView bg) {
        this.bg = bg;
    }

    @Override
    public void start() {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(300);
        // The view is made visible before the animation starts, so the fade is seen from its first
        // frame.
        bg.setVisibility(View.VISIBLE);
        bg.startAnimation(fadeIn);
    }

    @Override
    public void destroy() {
        bg.clearAnimation();
    }
}
