package com.iflytek.voiceads.param;

import java.util.HashMap;

/**
 * One ad slot's request parameters: its unit id and the extras the host sets (setParameter sets,
 * getBoolean reads a boolean, getString a string).
 */
public class AdParam {
    public static final String AD_UNIT_ID = "adunit_id";
    public final HashMap<String, Object> params = new HashMap<>();

    public AdParam(String adUnitId) {
        params.put(AD_UNIT_ID, adUnitId);
    }

    public void setParameter(String key, Object value) {
        params.put(key, value);
    }

    public boolean getBoolean(String key) {
        Object value = params.get(key);
        // A Boolean is returned as is; any other value goes through its text, so "TRUE" is true
        // and a missing key gives false.
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }

    public String getString(String key) {
        Object value = params.get(key);
        // Null only when the key is unset or set to null; any other value gives its toString.
        return value == null ? null : String.valueOf(value);
    }
}
