/*
 * Runs on the UI thread after a banner click. It reports a click event with the banner listener's
 * activity and ids, then calls onClick on the caller's OSETListener.
 */
package com.kc.openset.ad;

import com.kc.openset.common.HttpUtil;

public class BannerClickTask implements Runnable {
    public final BannerAdListener bannerListener;

    public BannerClickTask(BannerAdListener listener) {
        super();
        this.bannerListener = listener;
    }

    @Override
    public void run() {
        HttpUtil.trackEvent("http://events.sample-analytics.example/track/event/click", bannerListener.activity, bannerListener.appId, bannerListener.placeId, 1, "xuefei");
        bannerListener.listener.onClick();
    }
}
