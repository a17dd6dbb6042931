/*
 * Answers checkSession from the game server's reply. A code-200 answer succeeds and every other
 * outcome fails.
 */
package com.galrenex.leto.game.base.api.c;

import android.content.Context;

import com.galrenex.leto.game.base.interfaces.IApiCallback;

/** The answer to checkSession: success while the server still knows the player's token. */
public final class CheckSessionListener extends LoginHttpCallback {
    public CheckSessionListener(LoginApi loginApi, Context context, IApiCallback callback, String callbackId) {
        super(loginApi, context, callback, callbackId);
    }

    @Override
    public void onData(Object data) {
        // The data in a code-200 answer is not read; any value counts as success.
        LoginApi.replySuccess(this.api, this.callback, this.callbackId);
    }

    @Override
    public void onError(String code, String msg) {
        // A non-200 code, an unreadable body and a network failure all end here.
        LoginApi.replyFail(this.api, this.callback, this.callbackId);
    }
}
