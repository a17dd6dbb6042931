/*
 * The field names are the JSON keys, because the bean is parcelled as Gson JSON through
 * JsonParcelable. Renaming a field therefore changes the parcelled form, and the value no longer
 * comes back from JSON written under the old name.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

/** The landing page of an ad after its read: the advertised app and where to download it. */
public class OverPageResult extends JsonParcelable {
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
    /**
     * The permission list screen reads this field directly; neither it nor downloadUrl has a
     * getter.
     */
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

    /**
     * Parcelable needs a static CREATOR; creator(OverPageResult.class) makes one that rebuilds
     * this class from the JSON string.
     */
    public static final Creator<OverPageResult> CREATOR = creator(OverPageResult.class);
}
