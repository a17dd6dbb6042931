/*
 * Handles a banner failure on the UI thread. It sends the error code to the error log endpoint,
 * writes it to the local log and passes it to the caller's listener. Finally it signals onerror on
 * the item load listener.
 */
package com.kc.openset.ad;

import com.kc.openset.common.HttpUtil;
import com.kc.openset.util.LogUtil;

import ad.sdk.impl.exception.AdException;

public class BannerErrorTask implements Runnable {
    public final BannerAdListener bannerListener;
    public final AdException adError;

    public BannerErrorTask(BannerAdListener listener, AdException adError) {
        super();
        this.bannerListener = listener;
        this.adError = adError;
    }

    @Override
    public void run() {
        // The error code is turned into text by concatenating it with an empty string.
        HttpUtil.trackError("http://events.sample-analytics.example/error/log", bannerListener.activity, bannerListener.appId, bannerListener.placeId, 1, "xuefei", "" + adError.getErrorCode());
        LogUtil.e("showBannerError", "code:XF" + adError.getErrorCode() + "---message:XF" + adError.getMessage());
        // The caller sees the code with an "xf" prefix, e.g. code 70200 becomes "xf70200", while
        // the log line above uses "XF".
        bannerListener.listener.onItemError("xf" + adError.getErrorCode(), adError.getMessage());
        bannerListener.itemLoadListener.onerror();
    }
}
