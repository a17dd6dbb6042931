package ad.reward.loader.callback;

import java.util.HashMap;

/**
 * The host's listener for one reward video: its load, its play and the reward the server grants.
 */
public interface RewardAdListener {
    void onAdSuccess();

    void onAdFailed(String error);

    void onAdClick(long time);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String error);

    /**
     * The reward arrives as string name and value pairs.
     */
    void onReward(HashMap<String, String> reward);
}
