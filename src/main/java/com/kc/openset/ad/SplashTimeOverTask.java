/*
 * Runs on the UI thread when the splash countdown ends. Like a skip, it reports a close event and
 * calls onClose on the caller's OSETListener.
 */
package com.kc.openset.ad;

import com.kc.openset.common.HttpUtil;

public class SplashTimeOverTask implements Runnable {
    public final SplashAdListener splashListener;

    public SplashTimeOverTask(SplashAdListener listener) {
        super();
        this.splashListener = listener;
    }

    @Override
    public void run() {
        HttpUtil.trackEvent("http://events.sample-analytics.example/track/event/close", splashListener.activity, splashListener.appId, splashListener.placeId, 0, "xuefei");
        splashListener.listener.onClose();
    }
}
