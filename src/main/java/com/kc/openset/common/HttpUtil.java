/*
 * Sends form posts and plain gets through one shared OkHttpClient, always asynchronously through
 * enqueue. Every URL first passes resolve, which swaps a leading EVENTS_HOST or SERVICE_HOST for
 * the current eventsHost or serviceHost. Requests sent without a callback get a default one that
 * logs failures and closes the response.
 */
package com.kc.openset.common;

import android.app.Activity;

import com.kc.openset.util.LogUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests to the tracking host and the OpenSet service. Their addresses are the settings
 * eventsHost and serviceHost; the paths stay as the callers write them.
 */
public class HttpUtil {
    public static final String EVENTS_HOST = "http://events.sample-analytics.example";
    public static final String SERVICE_HOST = "https://service.sample-platform.example";
    /**
     * These are mutable copies of the constants, and resolve reads them on each request, so
     * setting one redirects every later request that uses the constant prefix.
     */
    public static String eventsHost = EVENTS_HOST;
    public static String serviceHost = SERVICE_HOST;
    /**
     * A single client is used for all calls, so they share its connection pool and dispatcher
     * threads.
     */
    static final OkHttpClient client = new OkHttpClient();

    static String resolve(String url) {
        if (url.startsWith(EVENTS_HOST)) {
            return eventsHost + url.substring(EVENTS_HOST.length());
        }
        if (url.startsWith(SERVICE_HOST)) {
            return serviceHost + url.substring(SERVICE_HOST.length());
        }
        return url;
    }

    static String text(String value) {
        // FormBody.Builder.add does not accept null values, so missing ids are sent as empty
        // fields.
        return value == null ? "" : value;
    }

    /** Tracks one event of an ad (adType 0 splash, 1 banner, 4 reward video, 7 floating ad). */
    public static void trackEvent(String url, Activity activity, String appId, String placeId, int adType, String channel) {
        // An event is an error report without errorCode: the null leaves that field out of the
        // form.
        trackError(url, activity, appId, placeId, adType, channel, null);
    }

    public static void trackError(String url, Activity activity, String appId, String placeId, int adType, String channel, String errorCode) {
        FormBody.Builder form = new FormBody.Builder()
                .add("appId", text(appId))
                .add("placeId", text(placeId))
                .add("adType", String.valueOf(adType))
                .add("channel", text(channel))
                .add("packageName", activity.getPackageName());
        if (errorCode != null) {
            form.add("errorCode", errorCode);
        }
        send(new Request.Builder().url(resolve(url)).post(form.build()).build(), null);
    }

    public static void get(String url, String path) {
        // The path is appended after resolving, so only the base URL is checked for a host prefix.
        send(new Request.Builder().url(resolve(url) + path).build(), null);
    }

    public static void post(Activity activity, String url, Map<String, Object> params, Callback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Values become text through String.valueOf, so a null map value is sent as the word
            // "null".
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        send(new Request.Builder().url(resolve(url)).post(form.build()).build(), callback);
    }

    static void send(Request request, Callback callback) {
        client.newCall(request).enqueue(callback != null ? callback : new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("httpresponse", request.url() + ": " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response releases its connection; the body is never read.
                response.close();
            }
        });
    }
}
