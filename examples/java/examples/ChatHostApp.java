/*
 * Embeds the customer-service chat page in a host layout and sends every chat event, as a line of
 * text, to one consumer. openChat sets all five callbacks on the shared ChatMessageHub first. Only
 * then does it create the WebView and open the chat client on it, so the callbacks are in place
 * before the page opens. Push messages and leaving the talk page go through the JsBridge
 * singleton. The web and file screens are started by explicit intents that carry their data as
 * extras.
 */
package examples;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.example.weblibrary.Activity.KFFileDownloadActivity;
import com.example.weblibrary.Activity.KFWebViewActivity;

import org.json.JSONObject;

import java.util.function.Consumer;

import app.webchat.bridge.ChatMessageHub;
import app.webchat.bridge.JsBridge;
import app.webchat.sdk.client.ChatClient;
import chatkit.web.api.callback.MessageCallback;
import chatkit.web.api.callback.ServiceCallback;
import chatkit.web.api.callback.SessionCallback;

/**
 * What an app that embeds the customer-service SDK writes: the chat page in its own layout with
 * its callbacks set, and the KF web and file screens opened by intent.
 */
public class ChatHostApp {
    /**
     * Returns the WebView it added to the layout, so the caller can keep a handle on the open chat
     * page.
     */
    public static WebView openChat(LinearLayout layout, final Consumer<String> show) {
        ChatMessageHub hub = ChatMessageHub.getInstance();
        // The hub is a single shared instance, so these assignments replace whatever callbacks an
        // earlier openChat set.
        hub.serviceCallback = new ServiceCallback() {
            @Override public void onServiceReady() {
                show.accept("service ready");
            }

            @Override public void onServiceMessage(String message) {
                show.accept("service message " + message);
            }

            @Override public void onServiceReply(String reply) {
                show.accept("service reply " + reply);
            }
        };
        hub.messageCallback = new MessageCallback() {
            @Override public void onMessageList(String messageList) {
                show.accept("message list " + messageList);
            }

            @Override public void onMessageReceived(String message) {
                show.accept("message received " + message);
            }
        };
        // workerCallback and webViewCallback each take a lambda, the first with the worker's name
        // and the second with no argument.
        hub.workerCallback = name -> show.accept("worker " + name);
        hub.sessionCallback = new SessionCallback() {
            @Override public void onSessionConnected() {
                show.accept("session ended, chat closed");
            }

            @Override public void onSessionFailed() {
                show.accept("session failed");
            }
        };
        hub.webViewCallback = () -> show.accept("web view close");
        WebView webView = new WebView(layout.getContext());
        // MATCH_PARENT for both width and height makes the page fill the layout.
        layout.addView(webView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Opens the chat for this app, visitor and company on the WebView that was just added.
        ChatClient.Holder.INSTANCE.open(webView, "demo-app", "visitor-1001", "company-1");
        return webView;
    }

    /** A chat message that reached the host (from its push channel) goes on to the page. */
    public static void onChatPush(JSONObject message) {
        JsBridge.getInstance().postReceiveMessage(message);
    }

    /** The host leaves the talk page. */
    public static void leaveTalkPage() {
        JsBridge.getInstance().postOutTalkPage();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity, such as the application,
     * start the screen; the page address travels in the "url" extra.
     */
    public static void openWebPage(Context context, String url) {
        context.startActivity(new Intent(context, KFWebViewActivity.class).putExtra("url", url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * The download screen receives the file's address, name and size (a long) in the file_url,
     * file_name and file_size extras.
     */
    public static void openFile(Context context, String url, String name, long size) {
        context.startActivity(new Intent(context, KFFileDownloadActivity.class).putExtra("file_url", url)
                .putExtra("file_name", name).putExtra("file_size", size).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
