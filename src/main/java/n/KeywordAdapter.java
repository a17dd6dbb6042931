/*
 * Binds each keyword item, which must be a String, into the keyword text of its row.
 */
package n;

import com.meltara.speech.voicereadsdk.R;

import base.BaseAdapter;

/** The advertised app's keywords. */
public class KeywordAdapter extends BaseAdapter {
    public KeywordAdapter() {
        super(R.layout.xlx_voice_item_keyword);
    }

    @Override
    public void onBind(ViewHolder viewHolder, Object item) {
        viewHolder.setText(R.id.xlx_voice_tv_keyword, (String) item);
    }
}
