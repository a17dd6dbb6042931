/* Plain stand-in for a Oneway reward video (closed ad network): placements without fill fail. */
package oneway.wrapper.ad.reward;

import android.app.Activity;

import adnetworks.Network;
import mobi.oneway.export.enums.OnewaySdkError;
import oneway.wrapper.ad.listener.RewardedLoadListener;

public class RewardedVideoAd {
    final String placementId;
    final RewardedLoadListener listener;
    public boolean ready;

    public RewardedVideoAd(Activity activity, String placementId, RewardedLoadListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        Network.answer(() -> {
            if (!SdkInitializer.enabled) {
                listener.onAdError(OnewaySdkError.NOT_INITIALIZED, "not initialized");
            } else if (Network.fails(placementId)) {
                listener.onAdError(OnewaySdkError.NO_FILL, "no ad");
            } else {
                ready = true;
                listener.onAdLoaded();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
    }
}
