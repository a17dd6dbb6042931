/* Plain stand-in for a GDT reward video (closed ad network): placements without fill fail. */
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import adnetworks.Network;

public class RewardVideoAD {
    final String posId;
    final RewardVideoADListener listener;

    /**
     * The context and volumeOn arguments are ignored in this stub.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        Network.answer(() -> {
            if (GDTADManager.getInstance().appId == null || Network.fails(posId)) {
                listener.onError(new AdError(5004, "no ad"));
            } else {
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    /**
     * Shows no video; it only posts the five listener events a second apart, unlike the real SDK.
     */
    public void showAD() {
        Network.play(listener::onADShow, listener::onADExpose, listener::onADClick,
                listener::onVideoComplete, listener::onADClose);
    }
}
