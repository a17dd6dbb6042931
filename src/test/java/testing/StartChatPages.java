package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays the part of the web engine, which Robolectric lacks: fetches the page a web view was told
 * to load from the server on this machine, then runs the web view's page-load callbacks.
 */
public class StartChatPages {
    /** Loads the web view's last page; returns its HTML. */
    public static String load(WebView webView) throws IOException {
        // The cast holds only for http or https URLs.
        String url = shadowOf(webView).getLastLoadedUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A non-200 reply throws before any callback, so the web view client never sees the page
        // start.
        if (connection.getResponseCode() != 200) {
            throw new IOException(url + ": HTTP " + connection.getResponseCode());
        }
        String html;
        try (InputStream in = connection.getInputStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Started then finished, in the engine's order; no error callback is ever run.
        client.onPageStarted(webView, url, null);
        client.onPageFinished(webView, url);
        return html;
    }

    public static String title(String html) {
        // The first title only, lazily matched; without DOTALL a title spanning lines is not found
        // and "" comes back.
        Matcher matcher = Pattern.compile("<title>(.*?)</title>").matcher(html);
        return matcher.find() ? matcher.group(1) : "";
    }

    /** Runs what the page calls on a thread of its own, as the web view's bridge thread does, then lets the main thread act. */
    public static void fromPage(Runnable call) throws InterruptedException {
        // join waits for the call to end, so whatever it posts to the main thread is already
        // queued when idle(0) runs.
        Thread thread = new Thread(call, "JavaBridge");
        thread.start();
        thread.join();
        idle(0);
    }

    public static void idle(long millis) {
        // Moves the looper clock by millis and runs every task due by then; 0 runs only what is
        // due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
