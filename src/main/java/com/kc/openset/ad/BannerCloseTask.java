/*
 * Runs on the UI thread when a banner closes. It reports a close event with the listener's
 * activity and ids, then calls onClose on the caller's OSETListener.
 */
package com.kc.openset.ad;

import com.kc.openset.common.HttpUtil;

public class BannerCloseTask implements Runnable {
    public final BannerAdListener bannerListener;

    public BannerCloseTask(BannerAdListener listener) {
        super();
        this.bannerListener = listener;
    }

    @Override
    public void run() {
        HttpUtil.trackEvent("http://events.sample-analytics.example/track/event/close", bannerListener.activity, bannerListener.appId, bannerListener.placeId, 1, "xuefei");
        bannerListener.listener.onClose();
    }
}
