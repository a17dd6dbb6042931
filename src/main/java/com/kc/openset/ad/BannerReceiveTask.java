/*
 * Runs on the UI thread after a banner is received. It reports request success, then calls showAd
 * on the loader's current bannerAd, the view loadBannerAd already added to the container.
 */
package com.kc.openset.ad;

import com.kc.openset.common.HttpUtil;

public class BannerReceiveTask implements Runnable {
    public final BannerAdListener bannerListener;

    public BannerReceiveTask(BannerAdListener listener) {
        super();
        this.bannerListener = listener;
    }

    @Override
    public void run() {
        HttpUtil.trackEvent("http://events.sample-analytics.example/track/event/request_success", bannerListener.activity, bannerListener.appId, bannerListener.placeId, 1, "xuefei");
        bannerListener.loader.bannerAd.showAd();
    }
}
