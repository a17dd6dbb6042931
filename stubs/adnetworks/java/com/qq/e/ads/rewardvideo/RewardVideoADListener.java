/* Plain stand-in for the GDT ad SDK's reward video listener (closed ad network). */
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError error);
}
