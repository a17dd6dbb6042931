/* Plain stand-in for the Sigmob ad SDK's reward info (closed ad network). */
package com.sigmob.windad.rewardedVideo;

public class WindRewardInfo {
    final boolean complete;

    public WindRewardInfo(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }
}
