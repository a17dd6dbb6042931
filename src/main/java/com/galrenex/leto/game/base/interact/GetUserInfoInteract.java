/*
 * Posts the app id and a login code through SdkApi and reports the reply to a GetUserInfoListener.
 * A JSON object goes to onSuccess as it is; anything else, or an SdkCallback error, goes to
 * onFail.
 */
package com.galrenex.leto.game.base.interact;

import android.content.Context;

import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.http.SdkCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks the game server for the player's profile behind a login code. */
public class GetUserInfoInteract {
    public interface GetUserInfoListener {
        void onFail(String errCode, String errMsg);

        void onSuccess(JSONObject userInfo);
    }

    /**
     * Unlike the recommended-games request, a failure while building the body is thrown to the
     * caller as JSONException and never reaches the listener.
     */
    public static void getUserInfo(Context context, String appId, String code, final GetUserInfoListener listener) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("app_id", appId);
        body.put("code", code);
        SdkApi.post(SdkApi.getUserInfo(), body.toString(), new SdkCallback() {
            @Override
            public void onData(Object data) {
                if (data instanceof JSONObject) {
                    listener.onSuccess((JSONObject) data);
                } else {
                    listener.onFail("-1", "no user info");
                }
            }

            @Override
            public void onError(String code, String msg) {
                listener.onFail(code, msg);
            }
        });
    }
}
