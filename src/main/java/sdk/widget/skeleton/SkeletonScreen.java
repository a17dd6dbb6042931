/*
 * Inflates a placeholder layout into a container and removes it again on hide; Builder collects
 * the container and layout id before show constructs and attaches it.
 */
package sdk.widget.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A placeholder layout shown over a list's container while its first page loads. */
public class SkeletonScreen {
    private final ViewGroup container;
    private final View skeleton;

    private SkeletonScreen(ViewGroup container, int layoutResId) {
        this.container = container;
        // The container is given only for layout params, with attachToRoot false, so the addView
        // on the next line attaches it once.
        this.skeleton = LayoutInflater.from(container.getContext()).inflate(layoutResId, container, false);
        container.addView(skeleton);
    }

    public void hide() {
        container.removeView(skeleton);
    }

    public static class Builder {
        private final ViewGroup container;
        public int layoutResId;
        public boolean shimmer;

        public Builder(ViewGroup container) {
            this.container = container;
        }

        public SkeletonScreen show() {
            return new SkeletonScreen(container, layoutResId);
        }
    }
}
