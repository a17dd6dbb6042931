package com.kc.openset;

/**
 * The host's listener for a reward video; reward, close and end carry the key of that event.
 */
public interface OSETVideoListener {
    void onLoad();

    void onShow();

    void onVideoStart();

    void onClick();

    void onVideoEnd(String key);

    /**
     * Tells the host that the reward was earned; key identifies this event.
     */
    void onReward(String key);

    void onClose(String key);

    void onItemError(String code, String message);

    void onError(String code, String message);
}
