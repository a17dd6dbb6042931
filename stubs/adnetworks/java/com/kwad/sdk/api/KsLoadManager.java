/* Plain stand-in for the Kuaishou ad SDK's loader (closed ad network): placements without fill fail. */
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

import adnetworks.Network;

public class KsLoadManager {
    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        Network.answer(() -> {
            if (KsAdSDK.config == null || Network.fails(String.valueOf(scene.posId))) {
                listener.onError(40003, "no ad");
            } else {
                listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
            }
        });
    }
}
