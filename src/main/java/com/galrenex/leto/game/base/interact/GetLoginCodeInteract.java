/*
 * Posts app_id, user_id and user_token to the game server's login-code url. It hands the listener
 * the code from a code-200 answer, or the error code and message.
 */
package com.galrenex.leto.game.base.interact;

import android.content.Context;

import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.http.SdkCallback;
import com.galrenex.leto.game.base.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks the game server for a login code for this player in this game. */
public class GetLoginCodeInteract {
    public interface GetCodeListener {
        void onFail(String errCode, String errMsg);

        void onSuccess(String code);
    }

    public static void getCode(Context context, String appId, final GetCodeListener listener) throws JSONException {
        // With no stored login, the token sent is empty rather than the request being skipped.
        LoginResultBean login = LoginManager.getUserLoginInfo(context);
        JSONObject body = new JSONObject();
        body.put("app_id", appId);
        body.put("user_id", LoginManager.getUserId(context));
        body.put("user_token", login == null ? "" : login.getUser_token());
        SdkApi.post(SdkApi.getCode(), body.toString(), new SdkCallback() {
            @Override
            public void onData(Object data) {
                // Data that is not a JSON object gives onSuccess null. An object without "code"
                // gives "".
                listener.onSuccess(data instanceof JSONObject ? ((JSONObject) data).optString("code") : null);
            }

            @Override
            public void onError(String code, String msg) {
                // Non-200 codes, unreadable bodies and network failures all arrive here.
                listener.onFail(code, msg);
            }
        });
    }
}
