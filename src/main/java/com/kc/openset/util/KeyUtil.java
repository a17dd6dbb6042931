package com.kc.openset.util;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * The key handed to the host with a reward or a close: the MD5 of the app id and the time.
 */
public class KeyUtil {
    public static String generateKey(String appId) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((appId + System.currentTimeMillis()).getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
