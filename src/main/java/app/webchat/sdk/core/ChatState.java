package app.webchat.sdk.core;

import android.webkit.WebView;

/**
 * The chat's state, shared by ChatClient, the event hub and the page bridge.
 */
public class ChatState {
    /** The visitor waits for the service's reply. */
    public static boolean awaitingReply;
    /** The chat page has finished loading; scripts wait for it. */
    public static boolean pageLoaded;
    /** The client is connected; the page is told so with the visitor's details below. */
    public static boolean connected;
    /** The web view showing the chat page, in the host's layout. */
    public static WebView webView;

    /**
     * These start empty, not null, so they can be read before ChatClient.open sets appId, appName,
     * visitorId and groupCompanyId.
     */
    public static String appId = "";
    public static String appName = "";
    /** The host's push channel and its token, when the host sets them. */
    public static String pushType = "";
    public static String token = "";
    public static String visitorId = "";
    public static String groupCompanyId = "";
}
