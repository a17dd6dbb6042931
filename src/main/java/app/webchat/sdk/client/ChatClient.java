package app.webchat.sdk.client;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.webchat.bridge.ChatMessageHub;
import app.webchat.bridge.JsBridge;
import app.webchat.sdk.core.ChatState;

/**
 * Opens the customer-service chat page on a web view in the host's layout and hands the page's
 * events to ChatMessageHub through the page's JavaScript interface.
 */
public class ChatClient {
    /** The chat page's address (a setting). */
    public static String pageUrl = "http://localhost:8090/chat.html";
    /** The name the page calls the SDK by: window.sdkNative. */
    public static final String JS_NAME = "sdkNative";

    /**
     * INSTANCE is made when Holder is first touched; the private constructor keeps it the only
     * client.
     */
    public static class Holder {
        public static final ChatClient INSTANCE = new ChatClient();
    }

    private ChatClient() {
    }

    /**
     * Each open resets the state, so pageLoaded and awaitingReply start false even on a reused web
     * view; pageLoaded turns true only in onPageFinished.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void open(WebView webView, String appId, String visitorId, String groupCompanyId) {
        ChatState.webView = webView;
        ChatState.appId = appId;
        ChatState.appName = String.valueOf(webView.getContext().getApplicationInfo().loadLabel(webView.getContext().getPackageManager()));
        ChatState.visitorId = visitorId;
        ChatState.groupCompanyId = groupCompanyId;
        ChatState.pageLoaded = false;
        ChatState.awaitingReply = false;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Added before loadUrl because an injected object only appears in pages loaded after the
        // call, so the page finds window.sdkNative.
        webView.addJavascriptInterface(new PageInterface(), JS_NAME);
        webView.setWebViewClient(new WebViewClient() {
            @Override public void onPageFinished(WebView view, String url) {
                ChatState.pageLoaded = true;
            }
        });
        webView.loadUrl(pageUrl);
        // Set as soon as loading starts, before the page has finished; scripts still wait on
        // pageLoaded.
        ChatState.connected = true;
        JsBridge.getInstance().postConnected();
    }

    /** Ends the connection: scripts still waiting for the page are dropped. */
    public void close() {
        ChatState.connected = false;
        // Clears every pending message and callback on the bridge handler, not only the queued
        // scripts.
        JsBridge.jsHandler.removeCallbacksAndMessages(null);
        // The null check lets close run before any open.
        if (ChatState.webView != null) {
            ChatState.webView.removeJavascriptInterface(JS_NAME);
        }
    }

    /** What the chat page calls (on the web view's bridge thread); the hub moves it to the main thread. */
    public static class PageInterface {
        @JavascriptInterface public void serviceReady() {
            ChatMessageHub.getInstance().postServiceReady();
        }

        @JavascriptInterface public void messageList(String json) {
            ChatMessageHub.getInstance().postMessageList(json);
        }

        @JavascriptInterface public void serviceMessage(String json) {
            ChatMessageHub.getInstance().postServiceMessage(json);
        }

        @JavascriptInterface public void serviceReply(String json) {
            ChatMessageHub.getInstance().postReplyMessage(json);
        }

        @JavascriptInterface public void messageReceived(String json) {
            ChatMessageHub.getInstance().postMessageReceived(json);
        }

        @JavascriptInterface public void sessionResult(String json) {
            ChatMessageHub.getInstance().postSessionResult(json);
        }

        @JavascriptInterface public void closeWebView() {
            ChatMessageHub.getInstance().postWebViewClose();
        }
    }
}
