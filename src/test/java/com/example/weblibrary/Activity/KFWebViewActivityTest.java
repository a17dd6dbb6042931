/*
 * Robolectric tests for KFWebViewActivity. The first test starts the activity on a page served by
 * a local ChatServer and checks the loaded URL, the mixed-content setting, the title taken from
 * the page, and how the WebViewClient routes links. The second test checks the background and
 * starting title of the night layout.
 */
package com.example.weblibrary.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import chatserver.ChatServer;
import testing.StartChatPages;

@RunWith(RobolectricTestRunner.class)
public class KFWebViewActivityTest {

    @Test
    public void loadsThePageTakesItsTitleAndHandsOtherLinksOn() throws Exception {
        ChatServer server = new ChatServer(0);
        String page = server.url("kf/index.html");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KFWebViewActivity.class)
                .putExtra("url", page.substring("http://".length()));
        KFWebViewActivity activity = Robolectric.buildActivity(KFWebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(activity.getResources().getIdentifier("webView", "id", activity.getPackageName()));
        // Before the page finishes loading, the title is the fixed default string. Once
        // StartChatPages.load returns, the title must match the WebView's own title.
        assertEquals("网页", activity.getTitle().toString());
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());

        assertTrue(StartChatPages.load(webView).contains("常见问题"));
        assertEquals(webView.getTitle(), activity.getTitle().toString());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // An ordinary web link returns false, so the WebView loads it itself. A tel: link returns
        // true and must start an ACTION_VIEW intent carrying the same URI instead.
        assertFalse(client.shouldOverrideUrlLoading(webView, server.url("kf/other.html")));
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:4000000000"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());
        server.stop();
    }

    @Test
    @Config(qualifiers = "night")
    public void nightModeShowsTheDarkLayout() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KFWebViewActivity.class).putExtra("url", "http://127.0.0.1:9/");
        KFWebViewActivity activity = Robolectric.buildActivity(KFWebViewActivity.class, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // With the night qualifier, the first child of the content frame must have a plain colour
        // background with this exact value. The cast fails if the layout uses any other drawable.
        assertEquals(0xFF1E1E1E, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        assertEquals("网页", activity.getTitle().toString());
    }
}
