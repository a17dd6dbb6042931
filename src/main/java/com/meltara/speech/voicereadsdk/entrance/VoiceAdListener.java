package com.meltara.speech.voicereadsdk.entrance;

/** The host's listener for a voice-read ad. */
public interface VoiceAdListener {
    void onAdShow();

    /**
     * Receives the failure's message, or "null" when there was none.
     */
    void onAdError(String msg);
}
