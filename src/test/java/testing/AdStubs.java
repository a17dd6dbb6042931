package testing;

import com.kc.openset.common.HttpUtil;

import java.io.IOException;

import ad.reward.config.RewardAdManager;
import ad.reward.loader.RewardVideoManager;
import ad.sdk.impl.config.AdConstants;
import adserver.AdServer;

/**
 * Starts the ad services' stand-in on this machine and points the ad code's server settings at it;
 * the reward SDK starts afresh.
 */
public class AdStubs {
    public static AdServer start() throws IOException {
        // Port 0 lets the system pick a free port; baseUrl carries the one it picked.
        AdServer server = new AdServer(0);
        AdConstants.URL_AD = server.baseUrl() + "/ad/request";
        AdConstants.URL_MONITOR = server.baseUrl() + "/monitor/sdk?";
        HttpUtil.eventsHost = server.baseUrl();
        HttpUtil.serviceHost = server.baseUrl();
        RewardAdManager.sspHost = server.baseUrl();
        // Clears the reward singletons and both timestamps, so nothing from an earlier start
        // carries over into this one.
        RewardAdManager.instance = null;
        RewardVideoManager.instance = null;
        RewardVideoManager.lastInitMillis = 0;
        RewardVideoManager.lastShowMillis = 0;
        return server;
    }
}
