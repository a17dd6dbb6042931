package com.meltara.speech.voicereadsdk.entrance;

import android.content.Context;

/** The voice-read SDK's entrance: its ad manager and the application context it runs in. */
public class SpeechVoiceSdk {
    /**
     * showVoiceAd stores the application context here rather than an activity, so holding it keeps
     * no screen alive.
     */
    public static Context context;
    private static final VoiceAdManager AD_MANAGER = new VoiceAdManager();

    public static VoiceAdManager getAdManger() {
        return AD_MANAGER;
    }
}
