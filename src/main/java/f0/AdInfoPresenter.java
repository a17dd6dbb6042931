/*
 * A PresenterItem whose start makes the ad info row, its content text and its ad tag visible.
 * destroy does nothing, so the views stay shown.
 */
package f0;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltara.speech.voicereadsdk.ui.widget.XfermodeTextView;

import d0.PresenterItem;

/** Shows the ad's name, content and ad tag. */
public class AdInfoPresenter implements PresenterItem {
    public final LinearLayout adInfo;
    public final XfermodeTextView content;
    public final ImageView adTag;

    public AdInfoPresenter(LinearLayout adInfo, XfermodeTextView content, ImageView adTag) {
        this.adInfo = adInfo;
        this.content = content;
        this.adTag = adTag;
    }

    @Override
    public void start() {
        adInfo.setVisibility(View.VISIBLE);
        content.setVisibility(View.VISIBLE);
        adTag.setVisibility(View.VISIBLE);
    }

    /**
     * Nothing needs undoing here, because start only changes visibility and holds no timer or
     * listener.
     */
    @Override
    public void destroy() {
    }
}
