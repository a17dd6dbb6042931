package com.galrenex.leto.game.base.http;

import android.text.TextUtils;

import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;

/** The game server's request urls. */
public class SdkApi {
    /** The game server's address, a setting; while it is empty every call fails. */
    public static String baseUrl = "";

    private static String url(String path) {
        // Paths have no leading slash, so baseUrl needs a trailing one: "X/" plus "game/user/info"
        // gives "X/game/user/info".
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

    /** Sends the JSON body to the url; the answer goes to the callback on the main thread. */
    public static void post(String url, String json, HttpCallback callback) {
        // shouldCache(false): a repeated post goes to the server again instead of being answered
        // from cache.
        new RxVolley.Builder().shouldCache(false).url(url).params(new HttpParamsBuild(json, false).getHttpParams())
                .callback(callback).setTag("LetoGame").doTask();
    }
}
