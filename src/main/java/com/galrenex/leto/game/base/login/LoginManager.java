package com.galrenex.leto.game.base.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.google.gson.Gson;

import java.util.UUID;

/**
 * Who plays: a guest id made once per device ("temp_..."), and the member login the host saves
 * when the player signs in.
 */
public class LoginManager {
    private static final String PREFS = "leto_login";
    private static final String TEMP_PREFIX = "temp_";

    /**
     * The first call makes and stores a guest id, so later calls return the same id until the
     * app's data is cleared.
     */
    public static String getUserId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String userId = prefs.getString("user_id", null);
        if (userId == null) {
            // Twelve hex characters of a random UUID with its dashes removed, e.g.
            // "temp_3f9a0c1b2d4e".
            userId = TEMP_PREFIX + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            prefs.edit().putString("user_id", userId).apply();
        }
        return userId;
    }

    public static boolean isTempAccount(String userId) {
        return userId != null && userId.startsWith(TEMP_PREFIX);
    }

    public static LoginResultBean getUserLoginInfo(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("login_info", null);
        // Null when no login was saved or the host signed out.
        return json == null ? null : new Gson().fromJson(json, LoginResultBean.class);
    }

    /** The host's sign-in: saves the member login; null signs out. */
    public static void saveLoginInfo(Context context, LoginResultBean login) {
        // Putting a null string removes the key, so getUserLoginInfo returns null again.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("login_info", login == null ? null : new Gson().toJson(login)).apply();
    }
}
