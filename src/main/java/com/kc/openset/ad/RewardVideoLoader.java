/*
 * Loads a rewarded video through a singleton manager and turns its callbacks into
 * OSETVideoListener and SDKItemLoadListener calls. Each step is reported as a tracking event with
 * the value 4 and the channel string. Every load re-initialises the manager with the reward app id
 * and secret from SdkConfig plus the caller's appKey. On success it can first call a server-side
 * verification URL with the app id and user id. Opening the landing page drives onShow and
 * onVideoStart, and closing it drives onReward and onClose.
 */
package com.kc.openset.ad;

import android.app.Activity;
import android.net.Uri;

import ad.reward.loader.RewardVideoManager;
import ad.reward.loader.callback.RewardAdListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.common.HttpUtil;
import com.kc.openset.common.SdkConfig;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.util.KeyUtil;
import com.kc.openset.util.LogUtil;

import java.util.HashMap;

public class RewardVideoLoader {

    /**
     * Optional. Set through setUserId before loading so the verification request can carry it.
     */
    public String userId;
    /**
     * Channel name sent with every tracking event and passed to itemLoadListener.onLoad.
     */
    public String channel = "feima";

    /**
     * Returns this so the call can be chained straight into loadRewardVideo.
     */
    public RewardVideoLoader setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public void loadRewardVideo(Activity activity, boolean isServerSideVerify, String appId, String appKey, String placeId, OSETVideoListener osetVideoListener, SDKItemLoadListener itemLoadListener) {

        RewardVideoManager.getInstance().init(activity.getApplicationContext(),SdkConfig.rewardAppId,appKey,SdkConfig.rewardAppSecret);
        RewardVideoManager.getInstance().setConsent("yes");
        RewardVideoManager.getInstance().loadRewardVideo(activity, new RewardAdListener() {
            // No-op. Reward data from onReward, play start and play close are ignored too, so the
            // reward is driven only by onLandingPageClose.
            public void onAdPreSuccess() {

            }

            @Override
            public void onAdSuccess() {
                if(isServerSideVerify){
                    // The path is appId alone when userId is null or empty, otherwise appId plus
                    // an encoded query, e.g. user "a b" gives appId?userId=a%20b.
                    HttpUtil.get("https://service.sample-platform.example/reward/input/",userId!=null&&!userId.equals("")?appId+"?userId="+Uri.encode(userId):appId);
                }
                HttpUtil.trackEvent("http://events.sample-analytics.example/track/event/request_success", activity, appId, placeId, 4, channel);
                // The item loader is told first, then the caller's listener.
                itemLoadListener.onLoad(channel);
                osetVideoListener.onLoad();
            }

            @Override
            public void onReward(HashMap<String, String> reward) {

            }

            @Override
            public void onAdFailed(String error) {
                // Failures send the raw error string as the code, and onItemError receives "fm",
                // whereas onVideoPlayError below passes "FM" to onError.
                HttpUtil.trackError("http://events.sample-analytics.example/error/log", activity, appId, placeId, 4, channel, error);
                LogUtil.e("showRewardVodeoError","code:"+"FM"+"---message:"+error);
                osetVideoListener.onItemError("fm",error);
                itemLoadListener.onerror();
            }

            @Override
            public void onAdClick(long time) {
                HttpUtil.trackEvent("http://events.sample-analytics.example/track/event/click", activity, appId, placeId, 4, channel);
                osetVideoListener.onClick();
            }

            @Override
            public void onVideoPlayStart() {

            }

            @Override
            public void onLandingPageOpen() {
                // The impression event, onShow and onVideoStart all fire together when the landing
                // page opens.
                HttpUtil.trackEvent("http://events.sample-analytics.example/track/event/imp", activity, appId, placeId, 4, channel);
                osetVideoListener.onShow();
                osetVideoListener.onVideoStart();
            }

            public void onVideoPlayClose(long time) {

            }

            @Override
            public void onLandingPageClose() {
                // onReward fires on every landing page close, before the close event, with a key
                // generated from appId; onClose receives the result of a second generateKey call.
                osetVideoListener.onReward(KeyUtil.generateKey(appId));
                HttpUtil.trackEvent("http://events.sample-analytics.example/track/event/close", activity, appId, placeId, 4, channel);
                osetVideoListener.onClose(KeyUtil.generateKey(appId));
            }

            @Override
            public void onVideoPlayComplete() {
                // Completion only reports onVideoEnd with a generated key and sends no tracking
                // event.
                osetVideoListener.onVideoEnd(KeyUtil.generateKey(appId));
            }

            @Override
            public void onVideoPlayError(String error) {
                osetVideoListener.onError("FM", error);
            }
        });
    }

    public void release() {
        RewardVideoManager.getInstance().showAd();
    }
}
