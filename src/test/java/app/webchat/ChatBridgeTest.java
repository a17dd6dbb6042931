/*
 * Opens ChatClient's chat page in a WebView inside a Robolectric Activity, loading the page from a
 * local ChatServer. Every ChatMessageHub callback is recorded in order, together with whether it
 * ran on the main looper. The tests call the page's JavaScript interface through StartChatPages
 * and check four things: the event order, the worker name fallback, how session results tear the
 * chat down, and the scripts the bridge loads into the page once it has loaded. ChatState and
 * ChatClient.pageUrl are static, so they carry values from one test to the next.
 */
package app.webchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.webchat.bridge.ChatMessageHub;
import app.webchat.bridge.JsBridge;
import app.webchat.sdk.client.ChatClient;
import app.webchat.sdk.core.ChatState;
import chatkit.web.api.callback.MessageCallback;
import chatkit.web.api.callback.ServiceCallback;
import chatkit.web.api.callback.SessionCallback;
import chatserver.ChatServer;
import testing.StartChatPages;

/** The chat page opened by ChatClient against the server stand-in: its events to the host, the bridge's scripts to it. */
@RunWith(RobolectricTestRunner.class)
public class ChatBridgeTest {
    private ChatServer server;
    private LinearLayout layout;
    private WebView webView;
    private ChatClient.PageInterface page;
    private final List<String> events = new ArrayList<>();
    /**
     * Starts true, and the &= in record means a single callback off the main thread leaves it
     * false.
     */
    private boolean allOnMain = true;

    @Before
    public void openChat() throws Exception {
        server = new ChatServer(0);
        // Set before open so the client loads its page from this test's server.
        ChatClient.pageUrl = server.url("chat.html");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new LinearLayout(host);
        host.setContentView(layout);
        ChatMessageHub hub = ChatMessageHub.getInstance();
        hub.serviceCallback = new ServiceCallback() {
            @Override public void onServiceReady() {
                record("ready");
            }

            @Override public void onServiceMessage(String message) {
                record("service " + message);
            }

            @Override public void onServiceReply(String reply) {
                record("reply " + reply);
            }
        };
        hub.messageCallback = new MessageCallback() {
            @Override public void onMessageList(String messageList) {
                record("list");
            }

            @Override public void onMessageReceived(String message) {
                record("received " + message);
            }
        };
        hub.workerCallback = name -> record("worker " + name);
        hub.sessionCallback = new SessionCallback() {
            @Override public void onSessionConnected() {
                record("session connected");
            }

            @Override public void onSessionFailed() {
                record("session failed");
            }
        };
        hub.webViewCallback = () -> record("close");
        webView = new WebView(host);
        layout.addView(webView);
        ChatClient.Holder.INSTANCE.open(webView, "app-7", "visitor-9", "company-3");
        // Reads the interface object registered under JS_NAME, which is the same object the page's
        // script calls.
        page = (ChatClient.PageInterface) shadowOf(webView).getJavascriptInterface(ChatClient.JS_NAME);
    }

    @After
    public void stop() {
        server.stop();
    }

    private void record(String event) {
        allOnMain &= Looper.myLooper() == Looper.getMainLooper();
        events.add(event);
    }

    @Test
    public void pageEventsReachTheHostOnTheMainThread() throws Exception {
        StartChatPages.fromPage(page::serviceReady);
        StartChatPages.fromPage(() -> page.messageList("{\"msgList\":[{\"sender\":\"2\",\"workerName\":\"小王\"}]}"));
        StartChatPages.fromPage(() -> page.serviceMessage("m1"));
        // Set just before serviceReply, and the test expects it to be cleared once the reply has
        // been delivered.
        ChatState.awaitingReply = true;
        StartChatPages.fromPage(() -> page.serviceReply("r1"));
        StartChatPages.fromPage(() -> page.messageReceived("x1"));
        StartChatPages.fromPage(page::closeWebView);

        // The worker event comes straight after the list, taken from the message whose sender is
        // "2".
        assertEquals(Arrays.asList("ready", "list", "worker 小王", "service m1", "reply r1", "received x1", "close"), events);
        assertTrue(allOnMain);
        assertFalse(ChatState.awaitingReply);
    }

    @Test
    public void workerNameFallsBackToTheCompanyName() throws Exception {
        // Only sender "2" entries name a worker. workerName is used when it is not empty,
        // otherwise companyName when that is not empty. Null entries, a null sender and empty or
        // null names on both fields give no event.
        StartChatPages.fromPage(() -> page.messageList("{\"msgList\":["
                + "{\"sender\":\"1\",\"workerName\":\"访客\"}, null,"
                + "{\"sender\":\"2\",\"workerName\":\"小王\",\"companyName\":\"示例公司\"},"
                + "{\"sender\":\"2\",\"workerName\":\"\",\"companyName\":\"示例公司\"},"
                + "{\"sender\":\"2\",\"workerName\":\"\",\"companyName\":\"\"},"
                + "{\"sender\":null}, {\"sender\":\"2\",\"workerName\":null,\"companyName\":null},"
                + "{\"sender\":\"2\",\"workerName\":null,\"companyName\":\"示例分公司\"}]}"));
        // A null msgList still reports a list but names no worker.
        StartChatPages.fromPage(() -> page.messageList("{\"msgList\":null}"));

        assertEquals(Arrays.asList("list", "worker 小王", "worker 示例公司", "worker 示例分公司", "list"), events);
    }

    @Test
    public void sessionResultOneEndsTheChatAndOtherCodesFail() throws Exception {
        // Code "0", a missing code and broken JSON each report session failed and leave the
        // WebView in place.
        StartChatPages.fromPage(() -> page.sessionResult("{\"code\":\"0\"}"));
        StartChatPages.fromPage(() -> page.sessionResult("{}"));
        StartChatPages.fromPage(() -> page.sessionResult("{\"code\":"));
        assertEquals(Arrays.asList("session failed", "session failed", "session failed"), events);
        assertSame(webView, ChatState.webView);
        assertEquals(1, layout.getChildCount());

        // The page is loaded first so that pageLoaded is true and its reset on teardown can be
        // observed.
        StartChatPages.load(webView);
        ChatState.awaitingReply = true;
        // Code "1" reports session connected and tears the chat down. The WebView leaves the
        // layout and is dropped from ChatState, its cache is cleared, its interface is removed,
        // and every ChatState flag is reset.
        StartChatPages.fromPage(() -> page.sessionResult("{\"code\":\"1\"}"));

        assertEquals(Arrays.asList("session failed", "session failed", "session failed", "session connected"), events);
        assertEquals(0, layout.getChildCount());
        assertNull(ChatState.webView);
        assertTrue(shadowOf(webView).wasClearCacheCalled());
        assertFalse(ChatState.pageLoaded || ChatState.awaitingReply || ChatState.connected);
        assertNull(shadowOf(webView).getJavascriptInterface(ChatClient.JS_NAME));
    }

    @Test
    public void bridgeScriptsWaitUntilThePageHasLoaded() throws Exception {
        // Before the page reports a load, a full second passes with only the page URL loaded and
        // no script sent.
        StartChatPages.idle(1000);
        assertEquals(server.url("chat.html"), shadowOf(webView).getLastLoadedUrl());

        StartChatPages.load(webView);
        StartChatPages.idle(100);
        String script = shadowOf(webView).getLastLoadedUrl();
        String prefix = "javascript:sdkSocket.connectSuccess(";
        assertTrue(script, script.startsWith(prefix));
        // Strips the call prefix and the closing parenthesis to get the JSON argument on its own.
        JSONObject info = new JSONObject(script.substring(prefix.length(), script.length() - 1));
        assertEquals("Android", info.getString("system"));
        assertEquals("app-7", info.getString("appId"));
        assertEquals("visitor-9", info.getString("visitorId"));
        assertEquals("company-3", info.getString("groupCompanyId"));

        JsBridge.getInstance().postReceiveMessage(new JSONObject().put("content", "您好"));
        StartChatPages.idle(0);
        // A single posted message is sent to the page wrapped in a JSON array.
        assertEquals("javascript:sdkSocket.receiveMsg([{\"content\":\"您好\"}])", shadowOf(webView).getLastLoadedUrl());
        JsBridge.getInstance().postOutTalkPage();
        StartChatPages.idle(0);
        assertEquals("javascript:sdkSocket.outTalkPage()", shadowOf(webView).getLastLoadedUrl());
    }
}
