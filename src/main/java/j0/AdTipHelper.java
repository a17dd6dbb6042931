package j0;

import android.widget.TextView;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/** Shows one of the ad's tip texts, chosen by key. */
public class AdTipHelper {
    public static void bindTip(TextView textView, SingleAdDetailResult detail, String key) {
        // A missing detail, tip map or key shows as empty text, so earlier text is cleared.
        String tip = detail == null || detail.tips == null ? null : detail.tips.get(key);
        textView.setText(tip == null ? "" : tip);
    }
}
