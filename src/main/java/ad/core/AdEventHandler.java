/*
 * Relays ad load results to an AdListener on the main thread. Callers post an event code with a
 * payload through sendEvent. handleMessage then casts the payload to AdBase on success or to
 * AdException on failure. If no listener is set, the message is dropped.
 */
package ad.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ad.sdk.impl.exception.AdException;
import ad.sdk.impl.base.AdBase;
import ad.sdk.impl.listener.AdListener;
import ad.sdk.impl.util.Logger;

public class AdEventHandler extends Handler {
    static final int EVENT_SUCCESS = 0;
    static final int EVENT_FAIL = 1;
    public AdListener listener;

    public AdEventHandler() {
        // Bound to the main looper, so listener callbacks run on the UI thread whatever thread
        // sends the event.
        super(Looper.getMainLooper());
    }

    public void sendEvent(int event, Object payload) {
        sendMessage(obtainMessage(event, payload));
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.listener == null) {
            Logger.error("IFLY_AD_SDK", "temp listener is null");
            return;
        }

        switch (msg.what) {
            case EVENT_SUCCESS:
                listener.onSuccess((AdBase) msg.obj);
                break;

            case EVENT_FAIL:
                listener.onFail((AdException) msg.obj);
                break;
        }
    }
}
