package com.kc.openset;

/**
 * The host's listener for a splash or banner ad.
 */
public interface OSETListener {
    void onShow();

    void onClick();

    void onClose();

    /**
     * Reports a failed ad with an error code and message.
     */
    void onItemError(String code, String message);
}
