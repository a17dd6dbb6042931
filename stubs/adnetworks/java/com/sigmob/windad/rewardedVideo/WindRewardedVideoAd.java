/* Plain stand-in for the Sigmob reward video player (closed ad network): placements without fill fail. */
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.HashSet;
import java.util.Set;

import adnetworks.Network;

public class WindRewardedVideoAd {
    static final WindRewardedVideoAd instance = new WindRewardedVideoAd();
    public final Set<String> ready = new HashSet<>();
    public WindRewardedVideoAdListener listener;

    public static WindRewardedVideoAd sharedInstance() {
        return instance;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fill is decided locally from the id and options, with no request sent. The listener is
     * captured now, so a later set does not receive this answer.
     */
    public void loadAd(Activity activity, WindRewardAdRequest request) {
        String id = request.getPlacementId();
        WindRewardedVideoAdListener to = listener;
        Network.answer(() -> {
            if (WindAds.sharedAds().options == null || Network.fails(id)) {
                to.onVideoAdLoadError(WindAdError.ERROR_AD_NOT_FILL, id);
            } else {
                ready.add(id);
                to.onVideoAdLoadSuccess(id);
            }
        });
    }

    public boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    /**
     * Plays all four events even for an id that was never loaded, and opens no screen, where the
     * real SDK shows the video.
     */
    public void show(Activity activity, WindRewardAdRequest request) {
        String id = request.getPlacementId();
        WindRewardedVideoAdListener to = listener;
        ready.remove(id);
        Network.play(() -> to.onVideoAdPlayStart(id), () -> to.onVideoAdClicked(id),
                () -> to.onVideoAdPlayEnd(id), () -> to.onVideoAdClosed(new WindRewardInfo(true), id));
    }
}
