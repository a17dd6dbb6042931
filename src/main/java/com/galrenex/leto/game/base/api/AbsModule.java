package com.galrenex.leto.game.base.api;

import android.app.Activity;
import android.content.Context;

import com.galrenex.leto.game.base.config.AppConfig;
import com.galrenex.leto.game.base.interfaces.IApiCallback;
import com.vallavan.lib.leto.LetoContainer;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Base of the API modules. A module is made by the LetoContainer of its page and takes the
 * page's game config from it.
 */
public abstract class AbsModule {
    protected AppConfig _appConfig;
    protected WeakReference<LetoContainer> mWeakReferenceLetoContainer;
    private final Context mContext;

    /**
     * The container is held weakly so a module does not keep its page alive; the config is read
     * once here, so a module keeps the config its page had at creation.
     */
    public AbsModule(Context context) {
        mContext = context;
        LetoContainer container = LetoContainer.of(context);
        mWeakReferenceLetoContainer = new WeakReference<>(container);
        _appConfig = container.getAppConfig();
    }

    /** The answer to a game call: {event, status (0 success, 1 failure), data}. */
    public static String packageResultData(String event, int status, JSONObject data) {
        JSONObject result = new JSONObject();
        try {
            result.put("event", event);
            result.put("status", status);
            // JSONObject drops a key put with null, so a null event or data is left out, e.g.
            // {"status":0}.
            result.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    public static String packageResultData(int status, JSONObject data) {
        return packageResultData(null, status, data);
    }

    /**
     * With a null callback the answer is dropped without notice.
     */
    public void handlerCallBackResult(IApiCallback callback, String event, int status, JSONObject data) {
        if (callback != null) {
            callback.onResult(packageResultData(event, status, data));
        }
    }

    public Context getContext() {
        return mContext;
    }

    /** True when the page is gone, so no call may touch it. */
    public boolean IsNotValidateContext() {
        // A finishing Activity counts as gone; any other context only when null.
        return mContext == null || (mContext instanceof Activity && ((Activity) mContext).isFinishing());
    }

    public LetoContainer getLetoContainer() {
        // Null once the container has been collected.
        return mWeakReferenceLetoContainer == null ? null : mWeakReferenceLetoContainer.get();
    }

    public void onCreate() {
    }

    public void onResume() {
    }
}
