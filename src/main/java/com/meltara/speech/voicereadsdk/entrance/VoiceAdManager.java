/*
 * Requests one ad through ServerRequestUtils. When the reply has a body, it opens
 * SpeechVoiceReadFirstActivity with that SingleAdDetailResult as the "data" extra. Before the
 * request, SpeechVoiceSdk.context is set to the application context and the listener is stored so
 * getVoiceAdListener can return it. Failures, including a reply without a body, reach the
 * listener's onAdError.
 */
package com.meltara.speech.voicereadsdk.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceReadFirstActivity;

import p.RequestParams;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import s.ServerRequestUtils;

/** Loads an ad from the voice ad server and opens its read screen. */
public class VoiceAdManager {
    private VoiceAdListener voiceAdListener;

    public VoiceAdListener getVoiceAdListener() {
        return voiceAdListener;
    }

    public void showVoiceAd(Context context, VoiceAdListener listener) {
        SpeechVoiceSdk.context = context.getApplicationContext();
        voiceAdListener = listener;
        ServerRequestUtils.Holder.INSTANCE.api.requestAd(RequestParams.create(null))
                .enqueue(new Callback<SingleAdDetailResult>() {
                    @Override
                    public void onResponse(Call<SingleAdDetailResult> call, Response<SingleAdDetailResult> response) {
                        if (response.body() == null) {
                            // A reply without a body, such as an HTTP error status, is treated as
                            // a failure, with the status code in the message.
                            onFailure(call, new Exception("no ad: " + response.code()));
                            return;
                        }
                        Intent intent = new Intent(context, SpeechVoiceReadFirstActivity.class);
                        intent.putExtra("data", response.body());
                        // Starting an activity from a context that is not an Activity requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }

                    @Override
                    public void onFailure(Call<SingleAdDetailResult> call, Throwable t) {
                        if (listener != null) {
                            // String.valueOf passes a null exception message on as the text
                            // "null".
                            listener.onAdError(String.valueOf(t.getMessage()));
                        }
                    }
                });
    }
}
