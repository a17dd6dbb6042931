package h;

import android.app.Activity;
import android.content.Intent;

import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceReadFirstLandingActivity;

/** Holds the read screen's landing-page data and opens the landing page with it. */
public class DataHelper {
    public final Activity activity;
    public OverPageResult overPageResult;

    public DataHelper(Activity activity) {
        this.activity = activity;
    }

    /** Opens the landing page; false while its data has not come. */
    public boolean openLanding(String posterBg) {
        // The landing data comes in after the screen opens. Until it is set, nothing opens and the
        // caller gets false.
        if (overPageResult == null) {
            return false;
        }
        Intent intent = new Intent(activity, SpeechVoiceReadFirstLandingActivity.class);
        // This extra compiles only if OverPageResult is Serializable or Parcelable.
        intent.putExtra("data", overPageResult);
        intent.putExtra("poster_bg", posterBg);
        activity.startActivity(intent);
        return true;
    }
}
