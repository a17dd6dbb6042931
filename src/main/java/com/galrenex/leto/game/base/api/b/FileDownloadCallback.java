/*
 * Handles the OkHttp outcome of one download started by DownloadApi. A transport failure, or a
 * response with a non-2xx status, becomes a status 1 reply. Where possible, that reply carries the
 * error message inside the shared result object. A successful body is buffered fully in memory and
 * passed with the target filePath to DownloadApi.saveDownloaded, which is left to store it and
 * reply.
 */
package com.galrenex.leto.game.base.api.b;

import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.interfaces.IApiCallback;
import com.galrenex.leto.game.base.utils.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class FileDownloadCallback implements Callback {
    public final DownloadApi api;
    public final JSONObject result;
    public final String callbackId;
    public final IApiCallback callback;
    public final String filePath;

    public FileDownloadCallback(DownloadApi api, JSONObject result, IApiCallback callback, String callbackId, String filePath) {
        this.api = api;
        this.result = result;
        this.callback = callback;
        this.callbackId = callbackId;
        this.filePath = filePath;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        try {
            // An IOException can carry a null message, and e itself may be null, so a fixed text
            // is used in those cases.
            String errMsg = e != null ? e.getMessage() : "download onFailure";
            // Writes into the result object given at construction, so any fields the caller
            // already put there go out alongside errMsg.
            this.result.put("errMsg", errMsg);
            this.callback.onResult(AbsModule.packageResultData(this.callbackId, 1, this.result));
        } catch (JSONException unused) {
            this.callback.onResult(AbsModule.packageResultData(this.callbackId, 1, null));
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        InputStream input = null;
        ByteArrayOutputStream output = null;
        if (!response.isSuccessful()) {
            // An error status carries the server's error page, not the file.
            response.close();
            onFailure(call, new IOException("download onFailure: HTTP " + response.code()));
            return;
        }
        try {
            input = response.body().byteStream();
            output = new ByteArrayOutputStream();
            // Reads in 4096-byte chunks until read returns -1. A read of 0 bytes keeps looping
            // rather than ending the download.
            byte[] data = new byte[0x1000];
            int read;
            while ((read = input.read(data)) >= 0) {
                output.write(data, 0, read);
            }
            output.flush();
            // The whole body is held as one byte array, so memory use grows with the download
            // size.
            DownloadApi.saveDownloaded(this.api, output.toByteArray(), this.filePath, this.callbackId, this.callback);
        } catch (IOException unused) {
            this.callback.onResult(AbsModule.packageResultData(this.callbackId, 1, null));
        } finally {
            // Only the body stream is closed here; the ByteArrayOutputStream holds no system
            // resource.
            IOUtil.closeAll(input);
        }
    }
}
