/* Plain stand-in for the Oneway wrapper's load listener (closed ad network). */
package oneway.wrapper.ad.listener;

import mobi.oneway.export.enums.OnewaySdkError;

public interface RewardedLoadListener {
    void onAdError(OnewaySdkError error, String message);

    void onAdLoaded();
}
