package com.kc.openset.listener;

/**
 * The host's listener for a floating image ad.
 */
public interface OSETSuspendListener {
    void loadSuccess();

    /**
     * Reports a failed load with an error code and message.
     */
    void onError(String code, String message);
}
