/*
 * Replacement for RxVolley's HttpCallback (RxVolley is served by no registry here): hears the
 * answer of one request on the main thread.
 */
package com.kymjs.rxvolley.client;

public abstract class HttpCallback {
    /** The body of a 2xx answer. */
    public void onSuccess(String t) {
    }

    /** errorNo is the HTTP status, or -1 when no answer came. */
    public void onFailure(int errorNo, String strMsg) {
    }
}
