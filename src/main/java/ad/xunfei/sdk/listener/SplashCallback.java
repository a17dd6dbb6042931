/*
 * Adds splash-only events to the shared ad callbacks: loaded, timeout and skip.
 */
package ad.xunfei.sdk.listener;

public interface SplashCallback extends AdCallback {
    void onAdLoaded();

    void onAdTimeOver();

    void onAdSkip();
}
