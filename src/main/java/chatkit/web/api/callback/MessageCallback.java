package chatkit.web.api.callback;

/**
 * The host's callback for the chat's messages, called on the main thread.
 */
public interface MessageCallback {
    /**
     * onMessageList gets the page's list; onMessageReceived gets one new message.
     */
    void onMessageList(String messageList);

    void onMessageReceived(String message);
}
