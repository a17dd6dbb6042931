/*
 * Turns the game server's HTTP result into onData or onError for subclasses.
 */
package com.galrenex.leto.game.base.http;

import com.kymjs.rxvolley.client.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the game server's answer {code, msg, data}: code 200 is success. */
public abstract class SdkCallback extends HttpCallback {
    public abstract void onData(Object data);

    public abstract void onError(String code, String msg);

    @Override
    public void onSuccess(String t) {
        try {
            JSONObject answer = new JSONObject(t);
            // optInt gives 0 when code is missing, so {"data":{}} goes to onError with code "0".
            if (answer.optInt("code") == 200) {
                onData(answer.opt("data"));
            } else {
                onError(String.valueOf(answer.optInt("code")), answer.optString("msg"));
            }
        } catch (JSONException e) {
            // A body that is not JSON reports code "-1" with the parse message.
            onError("-1", e.getMessage());
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        // Transport failures keep the transport's error number as the code text.
        onError(String.valueOf(errorNo), strMsg);
    }
}
