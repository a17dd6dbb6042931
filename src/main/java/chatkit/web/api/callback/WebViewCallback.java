package chatkit.web.api.callback;

/**
 * The host's callback for the chat page asking to close its web view, called on the main thread.
 */
public interface WebViewCallback {
    /**
     * The web view sits in the host's layout, so the host decides how to close it.
     */
    void onWebViewClose();
}
