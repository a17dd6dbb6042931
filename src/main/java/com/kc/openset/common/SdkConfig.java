package com.kc.openset.common;

import android.content.Context;

/**
 * The OpenSet SDK's keys, set by the host before it loads ads, and the device's OAID.
 */
public class SdkConfig {
    public static String appKey;
    public static String rewardAppId;
    public static String rewardAppSecret;
    public static String oaid = "";

    /**
     * Returns the static field; the context argument is not read.
     */
    public static String getOaid(Context context) {
        return oaid;
    }
}
