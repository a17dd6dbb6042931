/*
 * Turns the outcome of GetLoginCodeInteract.getCode into a reply for the login call. A non-empty
 * code is stored in the shared AppConfig and returned as {"code": code}. An empty code, or a
 * reported failure, gives status 1. A failure carries its message under "fail".
 */
package com.galrenex.leto.game.base.api.c;

import android.text.TextUtils;

import com.galrenex.leto.game.base.interact.GetLoginCodeInteract;
import com.galrenex.leto.game.base.interfaces.IApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginCodeListener implements GetLoginCodeInteract.GetCodeListener {
    public final LoginApi api;
    public final IApiCallback callback;
    public final String callbackId;

    public LoginCodeListener(LoginApi loginApi, IApiCallback callback, String callbackId) {
        this.api = loginApi;
        this.callback = callback;
        this.callbackId = callbackId;
    }

    @Override
    public final void onFail(String errCode, String errMsg) {
        JSONObject result = new JSONObject();
        try {
            // A null or empty errMsg is replaced with a fixed fallback text, so the "fail" field
            // is never empty.
            result.put("fail", TextUtils.isEmpty(errMsg) ? "未知错误" : errMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoginApi.replyFailWithData(this.api, this.callback, this.callbackId, result);
    }

    @Override
    public final void onSuccess(String code) {
        try {
            if (!TextUtils.isEmpty(code)) {
                JSONObject result = new JSONObject();
                result.put("code", code);
                // Stored before replying, so a code2Session or getUserInfo call made after this
                // reply already sees the new code.
                LoginApi.getAppConfig(this.api).setCode(code);
                LoginApi.replySuccess(this.api, this.callback, this.callbackId, result);
                return;
            }

            // An empty code counts as failure even though the remote call itself succeeded.
            LoginApi.replyFail(this.api, this.callback, this.callbackId);
        } catch (JSONException e) {
            e.printStackTrace();
            LoginApi.replyFail(this.api, this.callback, this.callbackId);
        }

    }
}
