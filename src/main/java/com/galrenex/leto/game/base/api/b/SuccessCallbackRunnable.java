package com.galrenex.leto.game.base.api.b;

import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.interfaces.IApiCallback;

import org.json.JSONObject;

/**
 * When run, reports success for callbackId: status 0 with data passed as given, which may be null.
 */
public final class SuccessCallbackRunnable implements Runnable {
    public final DownloadApi api;
    public final IApiCallback callback;
    public final String callbackId;
    public final JSONObject data;

    public SuccessCallbackRunnable(DownloadApi api, IApiCallback callback, String callbackId, JSONObject data) {
        this.api = api;
        this.callback = callback;
        this.callbackId = callbackId;
        this.data = data;
    }

    @Override
    public final void run() {
        this.callback.onResult(AbsModule.packageResultData(this.callbackId, 0, this.data));
    }
}
