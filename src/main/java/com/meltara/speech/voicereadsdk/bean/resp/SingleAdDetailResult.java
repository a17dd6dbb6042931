package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;
import java.util.Map;

/**
 * One voice-read ad as the voice ad server sends it; passed to the read screen as its "data" extra.
 */
public class SingleAdDetailResult extends JsonParcelable {
    public String logId;
    public String adName;
    public String adNameSuffix;
    public String adContent;
    public String iconUrl;
    public List<String> packetImgList;
    public int playFirstShowClose;
    public int playFirstShowCloseTime;
    public AdvertVoiceIntroduce advertVoiceIntroduce;
    /** The tip texts by key ("tip_waiting", ...). */
    public Map<String, String> tips;

    /**
     * Android needs this field by name to read the "data" extra back from its JSON.
     */
    public static final Creator<SingleAdDetailResult> CREATOR = creator(SingleAdDetailResult.class);
}
