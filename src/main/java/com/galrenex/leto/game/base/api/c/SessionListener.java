package com.galrenex.leto.game.base.api.c;

import android.content.Context;

import com.galrenex.leto.game.base.http.SdkCallback;
import com.galrenex.leto.game.base.interfaces.IApiCallback;

import org.json.JSONObject;

/** The answer to code2Session: the session the server made for the login code. */
public final class SessionListener extends SdkCallback {
    public final LoginApi api;
    public final Context context;
    public final IApiCallback callback;
    public final String callbackId;

    public SessionListener(LoginApi loginApi, Context context, IApiCallback callback, String callbackId) {
        this.api = loginApi;
        this.context = context;
        this.callback = callback;
        this.callbackId = callbackId;
    }

    @Override
    public void onData(Object data) {
        if (data instanceof JSONObject) {
            LoginApi.replySuccessE(this.api, this.callback, this.callbackId, (JSONObject) data);
        } else {
            LoginApi.replyFailH(this.api, this.callback, this.callbackId);
        }
    }

    @Override
    public void onError(String code, String msg) {
        LoginApi.replyFailI(this.api, this.callback, this.callbackId);
    }
}
