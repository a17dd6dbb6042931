/*
 * Receives the Retrofit answer for the read screen's over-page data and stores its body on the
 * activity's mDataHelper. A failed call only logs the throwable under the ResultConsumer tag,
 * leaving any stored result as it was.
 */
package a0;

import android.util.Log;

import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceReadFirstActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Takes the read screen's landing-page data from the server into its DataHelper. */
public class ResultConsumer implements Callback<OverPageResult> {
    /**
     * The activity whose DataHelper receives the result.
     */
    public final SpeechVoiceReadFirstActivity activity;

    public ResultConsumer(SpeechVoiceReadFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<OverPageResult> call, Response<OverPageResult> response) {
        activity.mDataHelper.overPageResult = response.body();
    }

    @Override
    public void onFailure(Call<OverPageResult> call, Throwable t) {
        Log.e("ResultConsumer", "over page request failed", t);
    }
}
