package examples;

import android.content.Context;

import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;

/** The host's part of a voice-read ad: ask the SDK for an ad and hear how it goes. */
public class VoiceHostApp {
    public static void showVoiceAd(Context context, VoiceAdListener listener) {
        // The listener hears the ad's outcome. The method name getAdManger is used as it is.
        SpeechVoiceSdk.getAdManger().showVoiceAd(context, listener);
    }
}
