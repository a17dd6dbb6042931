package com.galrenex.leto.game.base.http;

import android.text.TextUtils;

/** The game server's request urls. */
public class SdkApi {
    /** The game server's address, a setting; while it is empty every call fails. */
    public static String baseUrl = "";

    private static String url(String path) {
        return TextUtils.isEmpty(baseUrl) ? "" : baseUrl + path;
    }

    public static String getCode() {
        return url("game/login/code");
    }

    public static String getUserInfo() {
        return url("game/user/info");
    }

    public static String checkSession() {
        return url("game/session/check");
    }

    public static String code2Session() {
        return url("game/session/code2session");
    }

    public static String getGuessYouLike() {
        return url("game/recommend/guess_you_like");
    }
}
