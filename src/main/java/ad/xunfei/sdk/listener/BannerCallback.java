/*
 * Adds banner-only events, receipt and close, to the shared ad callbacks.
 */
package ad.xunfei.sdk.listener;

public interface BannerCallback extends AdCallback {
    void onAdReceive();

    void onAdClose();
}
