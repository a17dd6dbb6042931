package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

/** The spoken introduction of an ad: the texts around its name, its length and its audio. */
public class AdvertVoiceIntroduce {
    /**
     * These fields travel by name inside SingleAdDetailResult's parcelled JSON.
     */
    public String delayTextLeft;
    public String delayTextRight;
    /** Seconds. */
    public float duration;
    public List<String> infoList;
    public String audio;
}
