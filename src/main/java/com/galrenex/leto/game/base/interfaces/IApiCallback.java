package com.galrenex.leto.game.base.interfaces;

/** Receives the JSON that AbsModule.packageResultData builds for one API call. */
public interface IApiCallback {
    /**
     * The result arrives as a JSON string, not as a parsed object.
     */
    void onResult(String result);
}
