/*
 * Serves the downloadFile game call. It starts an OkHttp request for params.url with the call's
 * event, callback and params.filePath. saveDownloaded writes fetched bytes to the file a game path
 * resolves to through AppConfig, then answers with that game path. Every reply, error or not, is
 * posted through the main-looper handler, so the callback runs on the main thread whatever thread
 * reached here.
 */
package com.galrenex.leto.game.base.api.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.api.LetoApi;
import com.galrenex.leto.game.base.config.AppConfig;
import com.galrenex.leto.game.base.interfaces.IApiCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * downloadFile: fetches params.url into the game's temp directory ("wdtmp://...") or into the
 * game path params.filePath, and answers {tempFilePath} or {filePath}.
 */
@LetoApi(names = {"downloadFile"})
public final class DownloadApi extends AbsModule {
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadApi(Context context) {
        super(context);
    }

    // Params that are not JSON throw JSONException. An empty or malformed url makes
    // Request.Builder.url throw IllegalArgumentException. Both reply with an error instead of
    // starting a request.
    public final void downloadFile(String event, String params, IApiCallback callback) {
        try {
            JSONObject jsonParams = new JSONObject(params);
            Request request = new Request.Builder().url(jsonParams.optString("url")).build();
            client.newCall(request).enqueue(new FileDownloadCallback(this, new JSONObject(), callback, event, jsonParams.optString("filePath")));
        } catch (JSONException | IllegalArgumentException e) {
            handler.post(new ErrorCallbackRunnable(this, callback, event));
        }
    }

    public static void saveDownloaded(DownloadApi api, byte[] bytes, String filePath, String callbackId, IApiCallback callback) {
        String gamePath = TextUtils.isEmpty(filePath)
                ? AppConfig.TEMP_SCHEME + UUID.randomUUID().toString().replace("-", "")
                : filePath;
        File file = api._appConfig.resolveRealFile(api.getContext(), gamePath);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            JSONObject data = new JSONObject();
            data.put(TextUtils.isEmpty(filePath) ? "tempFilePath" : "filePath", gamePath);
            // Reached only once all bytes are written. A failed write or JSON put posts the fail
            // reply instead.
            api.handler.post(new SuccessCallbackRunnable(api, callback, callbackId, data));
        } catch (IOException | JSONException e) {
            api.handler.post(new FailCallbackRunnable(api, callback, callbackId));
        }
    }
}
