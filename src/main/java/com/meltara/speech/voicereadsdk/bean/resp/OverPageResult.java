package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/** The landing page of an ad after its read: the advertised app and where to download it. */
public class OverPageResult implements Parcelable {
    public int adId;
    public String logId;
    public String advertName;
    public String adContent;
    public String iconUrl;
    public String buttonMsg;
    public String packageName;
    public String downloadUrl;
    public List<String> keyword;
    public List<OverPageRewardList> rewardList;
    public List<AppPermission> permissionList;

    public int getAdId() {
        return adId;
    }

    public String getLogId() {
        return logId;
    }

    public String getAdvertName() {
        return advertName;
    }

    public String getAdContent() {
        return adContent;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getButtonMsg() {
        return buttonMsg;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<String> getKeyword() {
        return keyword;
    }

    public List<OverPageRewardList> getRewardList() {
        return rewardList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<OverPageResult> CREATOR = new Creator<OverPageResult>() {
        @Override
        public OverPageResult createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), OverPageResult.class);
        }

        @Override
        public OverPageResult[] newArray(int size) {
            return new OverPageResult[size];
        }
    };
}
