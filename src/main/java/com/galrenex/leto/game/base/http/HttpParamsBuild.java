package com.galrenex.leto.game.base.http;

import com.kymjs.rxvolley.client.HttpParams;

/** Wraps a request bean's JSON as the body of an SDK request. */
public class HttpParamsBuild {
    private final HttpParams httpParams = new HttpParams();

    /** The flag is passed as the callers give it (always false); the JSON is sent as it is. */
    public HttpParamsBuild(String json, boolean flag) {
        // The whole JSON becomes the request body; no form fields are added.
        httpParams.putJsonParams(json);
    }

    public HttpParams getHttpParams() {
        return httpParams;
    }
}
