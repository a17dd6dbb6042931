/*
 * Represents one loaded ad and handles its exposure and click reporting, plus the landing action a
 * click triggers. onExposure sends the impression URLs once, and only while the container is on
 * screen and the app is in the foreground. onClick opens the landing page each time, but it
 * reports click URLs only once and only after an exposure has been recorded. A click tries a
 * resolvable deep link first, then the fallback URL in a web page, or starts a download for click
 * type 3. The exposed and clicked flags hold the state that enforces this order.
 */
package ad.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import com.iflytek.voiceads.param.AdParam;

import ad.sdk.impl.base.AdBase;
import ad.sdk.impl.download.AdDownloader;
import ad.sdk.impl.data.AdDataHolder;
import ad.sdk.impl.listener.AdListener;
import ad.sdk.impl.config.AdConstants;
import ad.sdk.impl.request.WebOpener;
import ad.sdk.impl.util.AdMonitor;
import ad.sdk.impl.util.AdUtils;
import ad.sdk.impl.util.Logger;

import org.json.JSONArray;

public class AdImpression extends AdBase {
    public Context context;
    public AdParam adParam;
    public AdDataHolder dataHolder;
    public AdListener listener;

    // 曝光、点击标识
    public boolean exposed = false;
    public boolean clicked = false;

    public AdImpression(Context context, AdParam adParam, AdDataHolder response, AdListener listener) {
        this.context = context;
        this.adParam = adParam;
        this.dataHolder = response;
        this.listener = listener;
    }

    @Override
    public AdParam getAdParam() {
        return this.adParam;
    }

    @Override
    public AdDataHolder getDataHolder() {
        return this.dataHolder;
    }

    @Override
    public boolean onClick() {
        // The landing page opens before the duplicate check, so repeat clicks still navigate even
        // though they are reported only once.
        openLandingPage();

        if (clicked) {
            Logger.debug("IFLY_AD_SDK", "has click");
            return true;
        }

        if (dataHolder.data.monitor == null) {
            Logger.debug("IFLY_AD_SDK", "monitor null");
            return false;
        }

        if (!dataHolder.data.monitor.has("click_urls")) {
            Logger.debug("IFLY_AD_SDK", "monitor no click");
            return false;
        }

        try {
            // A click before exposure returns false without reporting and leaves clicked unset, so
            // a later click after exposure can still be counted.
            if (exposed) {
                AdMonitor.sendMonitor(dataHolder.data.monitor.optJSONArray("click_urls"),
                        context, 2);
                // Set only after sendMonitor returns; if it throws, clicked stays false and a
                // later click reports again.
                clicked = true;
                return true;

            } else {
                return false;
            }

        } catch (Throwable e) {
            Logger.error("IFLY_AD_SDK", "temp clk error : " + e.getMessage());
            return false;
        }
    }

    @Override
    public boolean onExposure(View container) {
        // Exposure is one-shot: once recorded, later calls return true without resending.
        if (exposed) {
            Logger.debug("IFLY_AD_SDK", "has exposure");
            return true;
        }

        if (dataHolder.data.monitor == null) {
            Logger.debug("IFLY_AD_SDK", "monitor null");
            return false;
        }

        if (!dataHolder.data.monitor.has("impress_urls")) {
            Logger.debug("IFLY_AD_SDK", "monitor no imp");
            return false;
        }

        // 仅针对锁屏广告
        if (!adParam.getBoolean("lock_screen_ad") && AdUtils.isScreenLocked(context)) {
            // Reached when the slot is not flagged lock_screen_ad and the screen is locked; a slot
            // flagged as a lock screen ad skips this check.
            Logger.debug("IFLY_AD_SDK", "exposure fail - L");
            return false;
        }

        boolean isBackground = AdUtils.isBackground(context);
        boolean isViewVisible = container.getVisibility() == View.VISIBLE;
        boolean isViewShow = container.isShown();
        boolean isInScreenBound = AdUtils.isInScreen(context, container);

        // All four must hold: app in foreground, view set VISIBLE, the view and its ancestors
        // shown, and the view inside the screen bounds.
        if (!isBackground && isViewVisible && isViewShow && isInScreenBound) {
            JSONArray impArray;

            try {
                // The auction price and the raw impression URLs go to buildImpressUrls, which
                // gives the final array; a null result counts as a failed exposure.
                String price = adParam.getString("auction_price");
                JSONArray originArray = dataHolder.data.monitor.optJSONArray("impress_urls");
                impArray = AdMonitor.buildImpressUrls(price, originArray);
                if (impArray == null) {
                    Logger.debug("IFLY_AD_SDK", "impArray null");
                    return false;
                }
            } catch (Throwable e) {
                Logger.error("IFLY_AD_SDK", "temp imp error : " + e.getMessage());
                return false;
            }

            // The ad is marked exposed only after the URL array was built, and before the monitor
            // call.
            exposed = true;
            AdMonitor.sendMonitor(impArray, context, 1);
            return true;

        } else {
            Logger.debug("IFLY_AD_SDK", "exposure fail -" +
                    ": B:" + isBackground +
                    " V:" + isViewVisible +
                    " S:" + isViewShow +
                    " I:" + isInScreenBound);
            return false;
        }
    }


    /************************** 以下为处理点击行为的方法 ************************/

    public final void openLandingPage() {
        String link = dataHolder.data.deepLink;
        String fallback = dataHolder.data.fallbackUrl;

        // An empty deep link goes straight to the fallback URL, and no deep-link event is
        // reported.
        if (!TextUtils.isEmpty(link)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            // The deep link is tried only if it passes isValidDeepLink and an activity resolves
            // the VIEW intent; otherwise the fallback opens and a NotInstall event is reported.
            if (AdUtils.isValidDeepLink(link)
                    && AdUtils.canResolve(context.getApplicationContext(), intent)) {

                // try 深度链接
                try {
                    // A new task is needed when the context is not an activity; the target's
                    // existing task, if any, is kept.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    // The DeepLink, DeepFail, NotInstall and H5Open events each append their type
                    // and the ad's sid to the same monitor base URL.
                    String url = AdConstants.URL_MONITOR
                            + "type=DeepLink&sid=" + dataHolder.sid;
                    AdMonitor.sendUrl(url);

                } catch (Throwable e) {
                    // Reached when startActivity throws; only the failure is reported, and the
                    // fallback URL is not opened here.
                    String url = AdConstants.URL_MONITOR
                            + "type=DeepFail&sid=" + dataHolder.sid;
                    AdMonitor.sendUrl(url);
                    Logger.error("IFLY_AD_SDK", "temp deep" + e.getMessage());
                }

            } else {
                openUrl(fallback);
                String url = AdConstants.URL_MONITOR
                        + "type=NotInstall&sid=" + dataHolder.sid;
                AdMonitor.sendUrl(url);
            }

        } else {
            openUrl(fallback);
        }
    }

    public final void openUrl(String url) {
        // URLs that URLUtil rejects, and the literal about:blank, are only logged.
        if (URLUtil.isValidUrl(url) && !url.equals("about:blank")) {
            // 点击类型 3 走下载流程
            if (dataHolder.data.clickType != 3) {

                String generalMonitor = null;
                // General monitor URLs and extra data reach the web opener as strings, or as null
                // when absent.
                if (dataHolder.data.monitor != null
                        && dataHolder.data.monitor.has("general_monitor_urls")) {
                    generalMonitor = dataHolder.data.monitor.optJSONArray("general_monitor_urls").toString();
                }
                String extra = dataHolder.extra != null ? dataHolder.extra.toString() : null;

                WebOpener.open(context, url, adParam, dataHolder.sid,
                        dataHolder.data.title,
                        generalMonitor, extra);

                String clk = AdConstants.URL_MONITOR
                        + "type=H5Open&sid=" + dataHolder.sid;
                AdMonitor.sendUrl(clk);

            } else {
                // For click type 3 the URL is only validated, not loaded, and a download starts
                // instead.
                startDownload();
            }

        } else {
            Logger.debug("IFLY_AD_SDK", "invalid click url: " + url);
        }
    }

    public final void startDownload() {
        // The listener and alert setting are applied to the downloader right before this ad's
        // download starts.
        AdDownloader downloader = AdDownloader.getInstance(context.getApplicationContext());
        downloader.setListener(listener);
        downloader.setAlert(adParam.getBoolean("download_alert"));
        downloader.download(context, dataHolder.data);
        Logger.debug("IFLY_AD_SDK", "startTempDownload");
    }
}
