/*
 * Posts the app id to SdkApi's guess-you-like endpoint and reports the reply to a
 * GetGameListListener. A JSON array reply becomes a list of GameModel through Gson and goes to
 * onSuccess. Any other reply, a failed body build or an SdkCallback error goes to onFail, with
 * code "-1" for the cases decided here.
 */
package com.galrenex.leto.game.base.interact;

import android.content.Context;

import com.galrenex.leto.game.base.bean.GameModel;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.http.SdkCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** Asks the game server for the games to recommend beside this one. */
public class GetRecommentGameInteract {
    public interface GetGameListListener {
        void onSuccess(List<GameModel> gameList);

        void onFail(String errorCode, String errorMsg);
    }

    public static void getGuessYouLikeGameList(Context context, String appId, final GetGameListListener listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("app_id", appId);
        } catch (JSONException e) {
            // The failure goes to the listener rather than being thrown, so callers handle only
            // the two listener methods.
            listener.onFail("-1", e.getMessage());
            return;
        }
        SdkApi.post(SdkApi.getGuessYouLike(), body.toString(), new SdkCallback() {
            @Override
            public void onData(Object data) {
                if (data instanceof JSONArray) {
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds GameModel items rather than untyped maps.
                    List<GameModel> games = new Gson().fromJson(data.toString(), new TypeToken<List<GameModel>>() {
                    }.getType());
                    listener.onSuccess(games);
                } else {
                    listener.onFail("-1", "no game list");
                }
            }

            @Override
            public void onError(String code, String msg) {
                listener.onFail(code, msg);
            }
        });
    }
}
