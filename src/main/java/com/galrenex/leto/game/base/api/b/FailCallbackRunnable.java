/*
 * Wraps a failure reply as a Runnable so it can be handed to a thread or queue. Executing it sends
 * status 1 with a null payload to the callback, keyed by the stored callbackId.
 */
package com.galrenex.leto.game.base.api.b;

import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.interfaces.IApiCallback;

public final class FailCallbackRunnable implements Runnable {
    public final DownloadApi api;
    public final IApiCallback callback;
    public final String callbackId;

    public FailCallbackRunnable(DownloadApi api, IApiCallback callback, String callbackId) {
        this.api = api;
        this.callback = callback;
        this.callbackId = callbackId;
    }

    @Override
    public final void run() {
        this.callback.onResult(AbsModule.packageResultData(this.callbackId, 1, null));
    }
}
