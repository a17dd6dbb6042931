/*
 * Builds a landing-page screen in code: a title row above a WebView that takes the remaining
 * height, which then loads the intent's url. The anonymous WebViewClient forwards page start,
 * finish and error to the listener methods here, and the AdWebChromeClient gets this activity as
 * its listener. The listener methods log progress and errors, cancel every prompt they are given,
 * and fire the general monitor request on the first finished page.
 */
package ad.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;

import ad.sdk.impl.util.AdMonitor;
import ad.sdk.impl.util.Logger;

/**
 * An ad's landing page: its title over a web view that loads the extra "url". Once the page has
 * loaded, the ad's general monitor urls (extra "general_monitor_urls") are sent.
 */
public class AdWebActivity extends Activity implements WebPromptListener, WebViewListener {
    public WebView webView;
    public TextView titleView;
    public AdWebChromeClient chromeClient;
    /**
     * Set on the first onPageFinished that has monitor urls, so a redirect or reload that finishes
     * again sends nothing more.
     */
    public boolean monitored;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        titleView.setTextSize(18);
        titleView.setPadding(24, 24, 24, 24);
        titleView.setText(getIntent().getStringExtra("title"));
        root.addView(titleView);
        webView = new WebView(this);
        chromeClient = new AdWebChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                AdWebActivity.this.onPageStarted();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                AdWebActivity.this.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                onError(errorCode, description);
            }
        });
        // Height 0 with weight 1 makes the web view fill whatever height the title leaves.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onJsPrompt(String url, String message, String defaultValue, JsPromptResult result) {
        // Cancelling the prompt and returning true answers it as dismissed without showing any
        // dialog.
        result.cancel();
        return true;
    }

    @Override
    public void onProgress(int newProgress) {
        Logger.debug("IFLY_AD_SDK", "landing page progress " + newProgress);
    }

    @Override
    public void onPageStarted() {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        String urls = getIntent().getStringExtra("general_monitor_urls");
        // A missing or empty extra sends nothing and leaves the flag unset; the flag is set before
        // parsing, so a malformed list is tried only once.
        if (monitored || TextUtils.isEmpty(urls)) {
            return;
        }
        monitored = true;
        try {
            // The extra must be a JSON array string; a parse failure or an exception thrown by the
            // send is caught and logged.
            AdMonitor.sendMonitor(new JSONArray(urls), this, 3);
        } catch (Exception e) {
            Logger.error("IFLY_AD_SDK", "general monitor: " + e.getMessage());
        }
    }

    @Override
    public void onError(int errorCode, String description) {
        Logger.error("IFLY_AD_SDK", "landing page error " + errorCode + ": " + description);
    }

    @Override
    public void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
