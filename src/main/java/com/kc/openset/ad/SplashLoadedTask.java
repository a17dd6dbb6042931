/*
 * Runs on the UI thread after a splash ad loads. It reports request success, then shows the
 * loader's current splashAd inside the container that was captured when the load began.
 */
package com.kc.openset.ad;

import com.kc.openset.common.HttpUtil;

public class SplashLoadedTask implements Runnable {
    public final SplashAdListener splashListener;

    public SplashLoadedTask(SplashAdListener listener) {
        super();
        this.splashListener = listener;
    }

    @Override
    public void run() {
        HttpUtil.trackEvent("http://events.sample-analytics.example/track/event/request_success", splashListener.activity, splashListener.appId, splashListener.placeId, 0, "xuefei");
        splashListener.loader.splashAd.showAd(splashListener.container);
    }
}
