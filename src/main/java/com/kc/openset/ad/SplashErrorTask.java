/*
 * Handles a splash failure on the UI thread. It sends the error code to the error log endpoint and
 * writes it to the local log. It then passes the code to the caller's listener and signals onerror
 * on the item load listener so the failure is known there too.
 */
package com.kc.openset.ad;

import com.kc.openset.common.HttpUtil;
import com.kc.openset.util.LogUtil;

import ad.sdk.impl.exception.AdException;

public class SplashErrorTask implements Runnable {
    public final SplashAdListener splashListener;
    public final AdException splashAdError;

    public SplashErrorTask(SplashAdListener listener, AdException splashAdError) {
        super();
        this.splashListener = listener;
        this.splashAdError = splashAdError;
    }

    @Override
    public void run() {
        HttpUtil.trackError("http://events.sample-analytics.example/error/log", splashListener.activity, splashListener.appId, splashListener.placeId, 0, "xuefei", "" + splashAdError.getErrorCode());
        LogUtil.e("showSplashError", "code:XF" + splashAdError.getErrorCode() + "---message:XF" + splashAdError.getMessage());
        // The caller sees the code with an "xf" prefix, e.g. code 70200 becomes "xf70200", while
        // the log line above uses "XF".
        splashListener.listener.onItemError("xf" + splashAdError.getErrorCode(), splashAdError.getMessage());
        splashListener.itemLoadListener.onerror();
    }
}
