/*
 * Answers getUserInfo and keeps a local copy of the last user info. Each success overwrites the
 * cache stored under "GAME_USER_INFO" and returns the fresh data. On failure, a non-empty cached
 * string is returned as a success, and only an empty cache gives status 1.
 */
package com.galrenex.leto.game.base.api.c;

import android.content.Context;
import android.text.TextUtils;

import com.galrenex.leto.game.base.interact.GetUserInfoInteract;
import com.galrenex.leto.game.base.interfaces.IApiCallback;
import com.galrenex.leto.game.base.utils.LetoFileUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoListener implements GetUserInfoInteract.GetUserInfoListener {
    public final LoginApi api;
    public final IApiCallback callback;
    public final String callbackId;

    public UserInfoListener(LoginApi loginApi, IApiCallback callback, String callbackId) {
        this.api = loginApi;
        this.callback = callback;
        this.callbackId = callbackId;
    }

    @Override
    public final void onFail(String errCode, String errMsg) {
        Context context = this.api.getContext();
        // The cache is a plain string saved by onSuccess, so it holds the most recent user info
        // that arrived.
        String storage = LetoFileUtil.loadStringFromFile(context, "GAME_USER_INFO");
        if (!TextUtils.isEmpty(storage)) {
            JSONObject data = null;
            try {
                data = new JSONObject(storage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If the cached text is not valid JSON, data stays null and the reply is still status
            // 0, now with no payload.
            LoginApi.replySuccess(this.api, this.callback, this.callbackId, data);
        } else {
            LoginApi.replyFail(this.api, this.callback, this.callbackId);
        }
    }

    @Override
    public final void onSuccess(JSONObject userInfo) {
        // Written before replying, so a later failed request can fall back to this copy.
        LetoFileUtil.saveJson(this.api.getContext(), userInfo.toString(), "GAME_USER_INFO");
        LoginApi.replySuccess(this.api, this.callback, this.callbackId, userInfo);
    }
}
