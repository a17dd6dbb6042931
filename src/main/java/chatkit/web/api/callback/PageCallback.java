package chatkit.web.api.callback;

/**
 * The host's callback for the chat page's navigation, called on the main thread.
 */
public interface PageCallback {
    /**
     * onPageStart carries no data; onPageChanged names the page now shown.
     */
    void onPageStart();

    void onPageChanged(String page);
}
