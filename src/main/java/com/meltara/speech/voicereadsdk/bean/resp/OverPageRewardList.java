package com.meltara.speech.voicereadsdk.bean.resp;

/** One reward step shown on the landing page. */
public class OverPageRewardList {
    public String rewardName;
    /**
     * Parcelled by name inside OverPageResult's rewardList.
     */
    public String rewardCount;
}
