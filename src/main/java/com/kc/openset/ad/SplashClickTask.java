/*
 * Runs on the UI thread after a splash click. It reports a click event with the splash listener's
 * activity and ids, then calls onClick on the caller's OSETListener.
 */
package com.kc.openset.ad;

import com.kc.openset.common.HttpUtil;

public class SplashClickTask implements Runnable {
    public final SplashAdListener splashListener;

    public SplashClickTask(SplashAdListener listener) {
        super();
        this.splashListener = listener;
    }

    @Override
    public void run() {
        HttpUtil.trackEvent("http://events.sample-analytics.example/track/event/click", splashListener.activity, splashListener.appId, splashListener.placeId, 0, "xuefei");
        splashListener.listener.onClick();
    }
}
