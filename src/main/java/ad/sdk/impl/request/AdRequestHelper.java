/*
 * Posts one ad request to AdConstants.URL_AD and delivers the raw answer through LoadCallback. The
 * body is the AdParam's params as a JSON object, plus package_name. A missing unit id is thrown to
 * the caller before anything is sent. The call runs on the shared OkHttp client, and its callbacks
 * run on OkHttp's thread. A transport failure becomes NETWORK_ERROR, a non-2xx status becomes
 * SERVER_ERROR, and otherwise the body bytes are passed on.
 */
package ad.sdk.impl.request;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.voiceads.param.AdParam;

import org.json.JSONObject;

import java.io.IOException;

import ad.sdk.impl.config.AdConstants;
import ad.sdk.impl.exception.AdException;
import ad.sdk.impl.listener.LoadCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends one ad request (the AdParam's values as JSON, with the package name) to the ad server and
 * hands the answer to the callback on OkHttp's thread.
 */
public class AdRequestHelper {
    /**
     * One client for every request, so connections and worker threads are shared between them.
     */
    static final OkHttpClient client = new OkHttpClient();

    public static void request(Context context, AdParam adParam, LoadCallback callback) throws AdException {
        // A null or empty unit id fails synchronously with INVALID_UNIT_ID, and the callback is
        // never called.
        if (TextUtils.isEmpty(adParam.getString(AdParam.AD_UNIT_ID))) {
            throw new AdException(AdException.INVALID_UNIT_ID);
        }
        JSONObject body = new JSONObject(adParam.params);
        try {
            // A string key with a string value never makes put fail; the catch exists only because
            // put declares JSONException.
            body.put("package_name", context.getPackageName());
        } catch (Exception ignored) {
        }
        Request request = new Request.Builder().url(AdConstants.URL_AD)
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), body.toString()))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(AdException.NETWORK_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response on both paths, including the early return
                // for an unsuccessful status.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        callback.onError(AdException.SERVER_ERROR);
                        return;
                    }
                    callback.onResponse(r.body().bytes());
                }
            }
        });
    }
}
