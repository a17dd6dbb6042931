/*
 * Loads one splash ad and one banner ad at a time, keeping each in a public field so the callback
 * tasks can reach it later. Each load destroys the previous instance and reports a request event.
 * It then creates the ad with the device OAID and hands over a listener that carries this loader,
 * the activity, the ids and the caller's listeners. The tasks behind that listener show the ad
 * from the field once it arrives. checkFileProvider and initMainProcess are separate setup
 * helpers.
 */
package com.kc.openset.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.iflytek.voiceads.IFLYBannerAd;
import com.kc.openset.OSETListener;
import com.kc.openset.common.HttpUtil;
import com.kc.openset.common.SdkConfig;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.util.LogUtil;

import java.io.File;

import ad.xunfei.sdk.SplashAd;
import ad.xunfei.sdk.SplashConfig;

public class AdSlotLoader {
    /**
     * Current splash ad. SplashLoadedTask reads it to show the ad, and destroySplash clears it.
     */
    public SplashAd splashAd;
    /**
     * Current banner ad. BannerReceiveTask calls showAd on it after the ad is received.
     */
    public IFLYBannerAd bannerAd;

    /**
     * Safe to call repeatedly: does nothing when no banner is held, otherwise destroys it and
     * drops the reference.
     */
    public void destroyBanner() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    public void destroySplash() {
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
    }

    /**
     * Returns true when a content URI can be built for the file under the authority package name
     * plus ".iFlyFileProvider", e.g. com.example.app.iFlyFileProvider. Any exception is logged and
     * yields false.
     */
    public boolean checkFileProvider(Context context, File file) {
        try {
            FileProvider.getUriForFile(context, context.getPackageName() + ".iFlyFileProvider", file);
        } catch (Exception e) {
            LogUtil.e("initError", "请检查科大讯飞需要配置的iFlyFileProvider是否正确");
            return false;
        }
        return true;
    }

    public void loadSplashAd(Activity activity, String placeId, String appId, String unitId, ViewGroup adContainer, OSETListener splashListener, SDKItemLoadListener itemLoadListener) {
        // The field is overwritten below, so destroying first keeps at most one splash ad alive
        // per loader.
        destroySplash();
        // Splash events all pass 0 and this channel string; the banner path passes 1 instead.
        HttpUtil.trackEvent("http://events.sample-analytics.example/track/event/request", activity, appId, placeId, 0, "xuefei");
        splashAd = new SplashAd(activity, unitId, new SplashAdListener(
                AdSlotLoader.this, activity, appId, placeId, splashListener,
                adContainer, itemLoadListener));
        splashAd.setParameter("oaid", SdkConfig.getOaid(activity));
        splashAd.setParameter("count_down", 5);
        splashAd.setParameter("download_alert", true);
        splashAd.setParameter("debug_mode", true);
        splashAd.loadAd();
    }

    /**
     * The main process name is stored in the splash config before init runs, so the setting is
     * already present during init.
     */
    public void initMainProcess(Context context, String mainProcessName) {
        SplashConfig.setParameter("main_process_name", mainProcessName);
        SplashConfig.init(context);
    }

    public void loadBannerAd(Activity activity, String placeId, String appId, String unitId, ViewGroup adContainer, OSETListener bannerListener, SDKItemLoadListener itemLoadListener) {
        destroyBanner();
        // Clearing the container removes any earlier banner view before the new one is added.
        adContainer.removeAllViews();
        HttpUtil.trackEvent("http://events.sample-analytics.example/track/event/request", activity, appId, placeId, 1, "xuefei");
        bannerAd = IFLYBannerAd.createBannerAd(activity, unitId);
        bannerAd.setParameter("oaid", SdkConfig.getOaid(activity));
        bannerAd.setParameter("download_alert", true);
        // The banner view is attached before loading starts; it is only shown later, when
        // BannerReceiveTask calls showAd.
        adContainer.addView(bannerAd);
        bannerAd.loadAd(new  BannerAdListener(
                AdSlotLoader.this, activity, appId, placeId, bannerListener,
                itemLoadListener));
    }
}
