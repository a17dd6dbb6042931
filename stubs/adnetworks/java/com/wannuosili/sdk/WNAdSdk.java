/* Plain stand-in for the Wannuosili ad SDK (closed ad network): its config, OAID and loader. */
package com.wannuosili.sdk;

import adnetworks.Network;

public class WNAdSdk {
    public static WNAdConfig config;
    public static String oaid;

    public static void initialize(WNAdConfig adConfig) {
        config = adConfig;
    }

    public static void setOaid(String value) {
        oaid = value;
    }

    public static WNAdSdk getAdManager() {
        return new WNAdSdk();
    }

    /**
     * Fill is decided locally from config and the slot id, with no request to the network's
     * server.
     */
    public void loadRewardVideoAd(WNAdSlot slot, WNRewardVideoAd.RewardVideoAdListener listener) {
        Network.answer(() -> {
            if (config == null || Network.fails(slot.slotId)) {
                listener.onLoadError(-1, "no ad");
            } else {
                listener.onLoadSuccess(new WNRewardVideoAd());
            }
        });
    }
}
