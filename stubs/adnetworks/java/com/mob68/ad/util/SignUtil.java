/* Plain stand-in for the mob68 reward SDK's request signature (closed ad service): the MD5 in hex. */
package com.mob68.ad.util;

import app.util.CommonUtils;

public class SignUtil {
    public static String sign(String text) {
        return CommonUtils.digest(text);
    }
}
