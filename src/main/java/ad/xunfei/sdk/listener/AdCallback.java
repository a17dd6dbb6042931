package ad.xunfei.sdk.listener;

import ad.sdk.impl.exception.AdException;

/**
 * What splash and banner ads both report.
 */
public interface AdCallback {
    /**
     * AdSlot calls this only while its slot is not destroyed.
     */
    void onAdFailed(AdException error);

    void onAdExposure();

    void onAdClick();

    /** The user accepted the download prompt. */
    void onConfirm();

    /** The user declined the download prompt. */
    void onCancel();
}
