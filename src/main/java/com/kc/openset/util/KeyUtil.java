package com.kc.openset.util;

import app.util.CommonUtils;

/**
 * The key handed to the host with a reward or a close: the MD5 of the app id and the time.
 */
public class KeyUtil {
    public static String generateKey(String appId) {
        // The time makes keys differ between calls, except for two calls within the same
        // millisecond.
        return CommonUtils.digest(appId + System.currentTimeMillis());
    }
}
