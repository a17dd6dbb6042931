/*
 * Runs on the UI thread when the user skips a splash ad. It reports a close event with the
 * listener's activity and ids, then calls onClose on the caller's OSETListener.
 */
package com.kc.openset.ad;

import com.kc.openset.common.HttpUtil;

public class SplashSkipTask implements Runnable {
    public final SplashAdListener splashListener;

    public SplashSkipTask(SplashAdListener listener) {
        super();
        this.splashListener = listener;
    }

    @Override
    public void run() {
        HttpUtil.trackEvent("http://events.sample-analytics.example/track/event/close", splashListener.activity, splashListener.appId, splashListener.placeId, 0, "xuefei");
        splashListener.listener.onClose();
    }
}
