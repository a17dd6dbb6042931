package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/**
 * One voice-read ad as the voice ad server sends it; passed to the read screen as its "data" extra.
 */
public class SingleAdDetailResult implements Parcelable {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<SingleAdDetailResult> CREATOR = new Creator<SingleAdDetailResult>() {
        @Override
        public SingleAdDetailResult createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), SingleAdDetailResult.class);
        }

        @Override
        public SingleAdDetailResult[] newArray(int size) {
            return new SingleAdDetailResult[size];
        }
    };
}
