/*
 * Runs on the UI thread when a banner is exposed. It reports an impression event with the
 * listener's activity and ids, then calls onShow on the caller's OSETListener.
 */
package com.kc.openset.ad;

import com.kc.openset.common.HttpUtil;

public class BannerExposureTask implements Runnable {
    public final BannerAdListener bannerListener;

    public BannerExposureTask(BannerAdListener listener) {
        super();
        this.bannerListener = listener;
    }

    @Override
    public void run() {
        HttpUtil.trackEvent("http://events.sample-analytics.example/track/event/imp", bannerListener.activity, bannerListener.appId, bannerListener.placeId, 1, "xuefei");
        bannerListener.listener.onShow();
    }
}
