/*
 * Shows each poster url through the shared loader, cropped to fill; each item must be a String and
 * each row's root view an ImageView.
 */
package n;

import android.widget.ImageView;

import com.meltara.speech.voicereadsdk.R;

import base.BaseAdapter;
import j0.ImageLoader;

/** The ad's poster images. */
public class PosterAdapter extends BaseAdapter {
    public PosterAdapter() {
        super(R.layout.xlx_voice_item_poster);
    }

    @Override
    public void onBind(ViewHolder viewHolder, Object item) {
        ImageLoader.getInstance().loadPoster(viewHolder.itemView.getContext(), (String) item, (ImageView) viewHolder.itemView);
    }
}
