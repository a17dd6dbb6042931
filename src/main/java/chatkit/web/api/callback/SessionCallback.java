package chatkit.web.api.callback;

/**
 * The host's callback for the chat session's result, called on the main thread.
 */
public interface SessionCallback {
    /**
     * The session's outcome as two calls, neither with data.
     */
    void onSessionConnected();

    void onSessionFailed();
}
