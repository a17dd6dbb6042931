package chatkit.web.api.callback;

/**
 * The host's callback for the customer service's state and messages, called on the main thread.
 */
public interface ServiceCallback {
    /**
     * onServiceReady carries no data; the other two carry the service's text.
     */
    void onServiceReady();

    void onServiceMessage(String message);

    void onServiceReply(String reply);
}
