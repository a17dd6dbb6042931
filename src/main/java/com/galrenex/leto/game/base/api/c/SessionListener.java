/*
 * Answers code2Session. It replies the session the server returns as JSON, or a failure.
 */
package com.galrenex.leto.game.base.api.c;

import android.content.Context;

import com.galrenex.leto.game.base.interfaces.IApiCallback;

import org.json.JSONObject;

/** The answer to code2Session: the session the server made for the login code. */
public final class SessionListener extends LoginHttpCallback {
    public SessionListener(LoginApi loginApi, Context context, IApiCallback callback, String callbackId) {
        super(loginApi, context, callback, callbackId);
    }

    @Override
    public void onData(Object data) {
        // Only a JSON object is passed on. A code-200 answer whose data is null, an array or a
        // string still fails the call.
        if (data instanceof JSONObject) {
            LoginApi.replySuccess(this.api, this.callback, this.callbackId, (JSONObject) data);
        } else {
            LoginApi.replyFail(this.api, this.callback, this.callbackId);
        }
    }

    @Override
    public void onError(String code, String msg) {
        // Error code and message are dropped; the call just fails.
        LoginApi.replyFail(this.api, this.callback, this.callbackId);
    }
}
