package ad.sdk.impl.listener;

import ad.sdk.impl.base.AdBase;
import ad.sdk.impl.exception.AdException;

/**
 * The host's answer to one ad request, on the main thread; the download prompt's answer too.
 */
public interface AdListener {
    /**
     * Hosts must implement onSuccess and onFail. The prompt answers have empty defaults.
     */
    void onSuccess(AdBase ad);

    void onFail(AdException error);

    /** The user accepted the download prompt. */
    default void onConfirm() {
    }

    /** The user declined the download prompt. */
    default void onCancel() {
    }
}
