/*
 * Replacement for RxVolley's HttpParams (RxVolley is served by no registry here): the JSON body of
 * one request.
 */
package com.kymjs.rxvolley.client;

public class HttpParams {
    private String jsonParams;

    public void putJsonParams(String json) {
        jsonParams = json;
    }

    public String getJsonParams() {
        return jsonParams;
    }
}
