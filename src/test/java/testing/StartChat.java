/*
 * Drives the chat host example in Robolectric against a local ChatServer and prints what reaches
 * the host and the page. StartChatPages takes the web engine's part: it fetches the URL the web
 * view last loaded and fires its page callbacks. It also makes the page's bridge calls on a
 * separate thread, then idles the main looper. After the chat, the test opens the KF web page
 * activity, then the file screen. It downloads a served file, draws the screen, taps again to open
 * the file and reads the saved copy back. Nothing is asserted; a timeout, HTTP error or missing
 * view throws.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.example.weblibrary.Activity.KFFileDownloadActivity;
import com.example.weblibrary.Activity.KFWebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.webchat.sdk.client.ChatClient;
import chatserver.ChatServer;
import examples.ChatHostApp;

/**
 * The README's start of part E: the customer-service server stand-in, the host's example under
 * Robolectric (the chat page with its callbacks, a KF web page, a file downloaded and opened),
 * printing what reaches the host and the page, and drawing the file screen to target/kf_file.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartChat {

    @Test
    public void chat() throws Exception {
        // Port 0 lets the system choose a free port. pageUrl is static, so ChatClient reads the
        // chat page's address from it.
        ChatServer server = new ChatServer(0);
        ChatClient.pageUrl = server.url("chat.html");
        Application app = RuntimeEnvironment.getApplication();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(host);
        host.setContentView(layout);
        // openChat adds a web view to the layout and returns it; the lambda prints each callback
        // the host receives.
        WebView webView = ChatHostApp.openChat(layout, event -> System.out.println("  host callback: " + event));
        ShadowWebView page = shadowOf(webView);
        // Runs 300 ms of posted work, so the URL printed next is what openChat asked the web view
        // to load.
        StartChatPages.idle(300);
        System.out.println("Chat opened; before the page has loaded the web view holds: " + page.getLastLoadedUrl());
        // load fetches the page over HTTP, then calls onPageStarted and onPageFinished, so the
        // SDK's page-load code runs here.
        System.out.println("Page served: \"" + StartChatPages.title(StartChatPages.load(webView)) + "\"");
        StartChatPages.idle(100);
        // Each later loadUrl the SDK makes replaces the last loaded URL, which is how messages
        // sent to the page are seen.
        System.out.println("Bridge to page: " + page.getLastLoadedUrl());

        // getJavascriptInterface gives null if nothing was registered under JS_NAME, and then the
        // bridge calls below throw.
        ChatClient.PageInterface js = (ChatClient.PageInterface) page.getJavascriptInterface(ChatClient.JS_NAME);
        System.out.println("Page calls sdkNative.serviceReady()");
        // fromPage joins the bridge thread and then idles the looper, so main-thread work the call
        // posts is done before the next line.
        StartChatPages.fromPage(js::serviceReady);
        // One message from sender 1 and one from sender 2 with an empty workerName and a
        // companyName set.
        String list = "{\"msgList\":[{\"sender\":\"1\",\"content\":\"你好\"},"
                + "{\"sender\":\"2\",\"workerName\":\"\",\"companyName\":\"示例商城客服\",\"content\":\"您好，请问有什么可以帮您？\"}]}";
        System.out.println("Page calls sdkNative.messageList(...)");
        StartChatPages.fromPage(() -> js.messageList(list));
        System.out.println("Page calls sdkNative.serviceMessage(...)");
        StartChatPages.fromPage(() -> js.serviceMessage("{\"content\":\"客服小王为您服务\"}"));
        System.out.println("Page calls sdkNative.serviceReply(...)");
        StartChatPages.fromPage(() -> js.serviceReply("{\"content\":\"订单已发货\"}"));
        System.out.println("Page calls sdkNative.messageReceived(...)");
        StartChatPages.fromPage(() -> js.messageReceived("{\"content\":\"好的，谢谢\"}"));

        // This message comes from the host side, not the page; idle(0) runs what it posts, and the
        // URL printed next shows what reached the page.
        ChatHostApp.onChatPush(new JSONObject().put("sender", "2").put("content", "还有其他问题吗？"));
        StartChatPages.idle(0);
        System.out.println("Bridge to page: " + page.getLastLoadedUrl());
        ChatHostApp.leaveTalkPage();
        StartChatPages.idle(0);
        System.out.println("Bridge to page: " + page.getLastLoadedUrl());

        System.out.println("Page calls sdkNative.closeWebView()");
        StartChatPages.fromPage(js::closeWebView);
        System.out.println("Page calls sdkNative.sessionResult({\"code\":\"1\"})");
        StartChatPages.fromPage(() -> js.sessionResult("{\"code\":\"1\"}"));
        // Printed after closeWebView and sessionResult, so the count shows whether the web view
        // was removed from the layout.
        System.out.println("Web views left in the host's layout: " + layout.getChildCount());

        ChatHostApp.openWebPage(app, server.url("kf/index.html"));
        // getNextStartedActivity takes intents in order, so it must follow the openWebPage call
        // whose intent it reads.
        KFWebViewActivity web = Robolectric.buildActivity(KFWebViewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Looks the view up by resource name at run time; an unknown name gives id 0, and then
        // findViewById returns null.
        WebView kfView = web.findViewById(web.getResources().getIdentifier("webView", "id", web.getPackageName()));
        System.out.println("KF page screen before load: title \"" + web.getTitle() + "\"");
        String html = StartChatPages.load(kfView);
        System.out.println("KF page loaded: " + shadowOf(kfView).getLastLoadedUrl() + " (\""
                + StartChatPages.title(html) + "\"), screen title now \"" + web.getTitle()
                + "\" (Robolectric's web view gives its address as the page's title)");

        // The path is relative to the working directory. Its length is passed as the file size,
        // and it is 0 if the file is not there.
        File served = new File("stubs/chatserver/www/files/guide.txt");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatHostApp.openFile(app, server.url("files/guide.txt"), "guide.txt", served.length());
        KFFileDownloadActivity files = Robolectric.buildActivity(KFFileDownloadActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View root = files.getWindow().getDecorView();
        Button button = files.findViewById(files.getResources().getIdentifier("btn", "id", files.getPackageName()));
        System.out.println("File screen shows: " + AppHarness.shownTexts(root));
        button.performClick();
        // Waits for the button to show the label it takes once the download is done. contentEquals
        // compares text, because getText may not return a String.
        AppHarness.waitFor(() -> "打开".contentEquals(button.getText()));
        System.out.println("After download the file screen shows: " + AppHarness.shownTexts(root));
        AppHarness.drawTo(root, "target/kf_file.png");
        // The second tap on the same button opens the downloaded file.
        button.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        System.out.println("Opened with: " + open.getAction() + " " + open.getData() + " " + open.getType());
        // kf_files is the provider's cache-path
        File saved = new File(app.getCacheDir(), "53KF_SDK/FileReceive/" + open.getData().getLastPathSegment());
        // Reads the saved copy back and trims surrounding whitespace; readAllBytes throws if
        // nothing was saved at that path.
        System.out.println("Its content: " + new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).trim());
        server.stop();
    }
}
