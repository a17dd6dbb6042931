package com.kc.openset.listener;

/**
 * Told whether one network's item loaded (with the channel's name) or failed.
 */
public interface SDKItemLoadListener {
    /**
     * channel names the network whose item loaded; onerror carries no detail.
     */
    void onLoad(String channel);

    void onerror();
}
