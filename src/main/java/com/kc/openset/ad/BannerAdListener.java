/*
 * Receives banner SDK callbacks and forwards each one to the activity's UI thread as a small task
 * object that reads this listener's public fields. Receive, exposure, click, close and failure
 * each map to their own task; onConfirm and onCancel do nothing. All fields are final, so one
 * listener belongs to one banner load.
 */
package com.kc.openset.ad;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.kc.openset.listener.SDKItemLoadListener;

import ad.sdk.impl.exception.AdException;
import ad.xunfei.sdk.listener.BannerCallback;

public class BannerAdListener implements BannerCallback {
    /**
     * Gives BannerReceiveTask access to the loader's current bannerAd.
     */
    public final AdSlotLoader loader;
    public final Activity activity;
    public final String appId;
    public final String placeId;
    /**
     * Told through onerror when the banner fails.
     */
    public final SDKItemLoadListener itemLoadListener;
    public final OSETListener listener;

    public BannerAdListener(AdSlotLoader loader, Activity activity, String appId, String placeId, OSETListener listener, SDKItemLoadListener itemLoadListener) {
        super();
        this.loader = loader;
        this.activity = activity;
        this.appId = appId;
        this.placeId = placeId;
        this.listener = listener;
        this.itemLoadListener = itemLoadListener;
    }

    /**
     * 广告关闭回调
     */
    @Override
    public void onAdClose() {
        // runOnUiThread runs the task at once when the caller is already on the UI thread, and
        // otherwise queues it there; the other callbacks behave the same way.
        activity.runOnUiThread(new BannerCloseTask(BannerAdListener.this));
    }

    /**
     * 广告点击回调
     */
    @Override
    public void onAdClick() {
        activity.runOnUiThread(new BannerClickTask(BannerAdListener.this));
    }

    /**
     * 广告展示回调
     */
    @Override
    public void onAdExposure() {
        activity.runOnUiThread(new BannerExposureTask(BannerAdListener.this));
    }


    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onAdFailed(AdException adError) {
        activity.runOnUiThread(new BannerErrorTask(BannerAdListener.this, adError));
    }

    @Override
    public void onAdReceive() {
        activity.runOnUiThread(new BannerReceiveTask(BannerAdListener.this));
    }

}
