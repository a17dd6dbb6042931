/*
 * Holds what one LoginApi call needs so the game server's answer can be replied to that call.
 */
package com.galrenex.leto.game.base.api.c;

import android.content.Context;

import com.galrenex.leto.game.base.http.SdkCallback;
import com.galrenex.leto.game.base.interfaces.IApiCallback;

/** A game server answer to one LoginApi call, replied to that call's callback. */
public abstract class LoginHttpCallback extends SdkCallback {
    /**
     * These are final, so the reply always goes to the same api, callback and id the call began
     * with.
     */
    public final LoginApi api;
    public final Context context;
    public final IApiCallback callback;
    public final String callbackId;

    public LoginHttpCallback(LoginApi loginApi, Context context, IApiCallback callback, String callbackId) {
        this.api = loginApi;
        this.context = context;
        this.callback = callback;
        this.callbackId = callbackId;
    }
}
