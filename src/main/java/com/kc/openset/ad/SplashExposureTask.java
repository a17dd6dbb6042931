/*
 * Runs on the UI thread when a splash ad is exposed. It reports an impression event with the
 * listener's activity and ids, then calls onShow on the caller's OSETListener.
 */
package com.kc.openset.ad;

import com.kc.openset.common.HttpUtil;

public class SplashExposureTask implements Runnable {
    public final SplashAdListener splashListener;

    public SplashExposureTask(SplashAdListener listener) {
        super();
        this.splashListener = listener;
    }

    @Override
    public void run() {
        HttpUtil.trackEvent("http://events.sample-analytics.example/track/event/imp", splashListener.activity, splashListener.appId, splashListener.placeId, 0, "xuefei");
        splashListener.listener.onShow();
    }
}
