/* Plain stand-in for a Wannuosili reward video (closed ad network): shown, it plays its events. */
package com.wannuosili.sdk;

import android.app.Activity;

import adnetworks.Network;

public class WNRewardVideoAd {
    public RewardAdInteractionListener listener;

    public interface RewardVideoAdListener {
        void onLoadSuccess(WNRewardVideoAd ad);

        void onLoadError(int code, String message);
    }

    public interface RewardAdInteractionListener {
        void onAdVideoBarClick();

        void onRewardVerify(boolean verified, int amount, String name);

        void onAdClose();

        void onVideoShow();

        void onVideoComplete();

        void onVideoShowFailed();

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        Network.play(listener::onVideoShow, listener::onAdVideoBarClick, listener::onVideoComplete,
                () -> listener.onRewardVerify(true, 1, "reward"), listener::onAdClose);
    }
}
