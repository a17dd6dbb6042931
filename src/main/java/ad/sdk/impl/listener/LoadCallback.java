package ad.sdk.impl.listener;

/**
 * The raw answer of one ad request, on the request thread.
 */
public interface LoadCallback {
    /**
     * The code is one of AdException's codes. Both methods run off the main thread.
     */
    void onError(int code);

    void onResponse(byte[] data);
}
