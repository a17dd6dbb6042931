/* Plain stand-in for a Kuaishou reward video (closed ad network): shown once, it plays its events. */
package com.kwad.sdk.api;

import android.app.Activity;

import adnetworks.Network;

public class KsRewardVideoAd {
    public boolean enabled = true;
    public RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onRewardVerify();

        void onVideoPlayEnd();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayStart();
    }

    public boolean isAdEnable() {
        return enabled;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the activity and playConfig and opens no screen; it only posts the listener's
     * events. The real SDK plays a video.
     */
    public void showRewardVideoAd(Activity activity, Object playConfig) {
        enabled = false;
        Network.play(listener::onVideoPlayStart, listener::onAdClicked, listener::onVideoPlayEnd,
                listener::onRewardVerify, listener::onPageDismiss);
    }
}
