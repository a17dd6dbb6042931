/*
 * Receives splash SDK callbacks and forwards each one to the activity's UI thread as a task object
 * that reads this listener's public fields. Load, exposure, click, failure, skip and countdown end
 * each map to a task. Skip and time-over both end in a close event and onClose. onConfirm and
 * onCancel do nothing. The fields are final, so one listener belongs to one splash load.
 */
package com.kc.openset.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.kc.openset.OSETListener;
import com.kc.openset.listener.SDKItemLoadListener;

import ad.sdk.impl.exception.AdException;
import ad.xunfei.sdk.listener.SplashCallback;

public class SplashAdListener implements SplashCallback {
    /**
     * Gives SplashLoadedTask access to the loader's current splashAd.
     */
    public final AdSlotLoader loader;
    public final Activity activity;
    public final String appId;
    public final String placeId;
    public final OSETListener listener;
    /**
     * Container that SplashLoadedTask passes to showAd.
     */
    public final ViewGroup container;
    public final SDKItemLoadListener itemLoadListener;

    public SplashAdListener(AdSlotLoader loader, Activity activity, String appId, String placeId, OSETListener listener, ViewGroup container, SDKItemLoadListener itemLoadListener) {
        super();
        this.loader = loader;
        this.activity = activity;
        this.appId = appId;
        this.placeId = placeId;
        this.listener = listener;
        this.container = container;
        this.itemLoadListener = itemLoadListener;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onAdFailed(AdException splashAdError) {
        activity.runOnUiThread(new SplashErrorTask(SplashAdListener.this, splashAdError));
    }

    @Override
    public void onAdLoaded() {
        // Loading does not display anything by itself; SplashLoadedTask shows the ad into the
        // container.
        activity.runOnUiThread(new SplashLoadedTask(SplashAdListener.this));
    }

    @Override
    public void onAdExposure() {
        activity.runOnUiThread(new SplashExposureTask(SplashAdListener.this));
    }

    @Override
    public void onAdClick() {
        activity.runOnUiThread(new SplashClickTask(SplashAdListener.this));
    }

    @Override
    public void onAdTimeOver() {
        // The countdown ending and a user skip lead to the same tracking and close callback.
        activity.runOnUiThread(new SplashTimeOverTask(SplashAdListener.this));
    }

    @Override
    public void onAdSkip() {
        activity.runOnUiThread(new SplashSkipTask(SplashAdListener.this));
    }


}
