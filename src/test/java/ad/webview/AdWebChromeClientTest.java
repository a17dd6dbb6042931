/*
 * Checks under Robolectric that AdWebChromeClient passes page progress and JavaScript prompts to
 * the WebPromptListener it was built with. It also checks that the client keeps the last progress
 * value and returns the listener's answer to a prompt as its own.
 */
package ad.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.JsPromptResult;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdWebChromeClientTest {

    @Test
    public void handsProgressAndPromptsToItsListener() {
        // Each callback appends one entry, so the list records how many calls arrived and in what
        // order.
        List<String> seen = new ArrayList<>();
        AdWebChromeClient client = new AdWebChromeClient(new WebPromptListener() {
            @Override
            public boolean onJsPrompt(String url, String message, String defaultValue, JsPromptResult result) {
                seen.add(url + "|" + message + "|" + defaultValue);
                return true;
            }

            @Override
            public void onProgress(int newProgress) {
                seen.add("progress " + newProgress);
            }
        });
        WebView webView = new WebView(RuntimeEnvironment.getApplication());

        client.onProgressChanged(webView, 60);
        // The listener gets the url, message and default value joined by bars. The JsPromptResult
        // can be null here because this listener never reads it. The true return is the listener's
        // own answer, handed back by the client.
        assertTrue(client.onJsPrompt(webView, "https://ad.example/p", "ask", "yes", null));

        assertEquals(60, client.getProgress());
        // Progress comes first and the prompt second, each exactly once, so the client neither
        // drops nor repeats a call.
        assertEquals(List.of("progress 60", "https://ad.example/p|ask|yes"), seen);
    }

    @Test
    public void aPromptItsListenerLeavesIsLeftToTheWebView() {
        AdWebChromeClient client = new AdWebChromeClient(new WebPromptListener() {
            @Override
            public boolean onJsPrompt(String url, String message, String defaultValue, JsPromptResult result) {
                return false;
            }

            @Override
            public void onProgress(int newProgress) {
            }
        });
        // A listener that returns false makes the client return false as well, which leaves the
        // prompt to the WebView's own handling.
        assertFalse(client.onJsPrompt(new WebView(RuntimeEnvironment.getApplication()), "https://ad.example/p", "ask", "yes", null));
    }
}
