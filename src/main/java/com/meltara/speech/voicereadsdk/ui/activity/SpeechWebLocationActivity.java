package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import o.BaseActivity;

/**
 * The ad's web page: loads the "url" extra; "data", "overPageData" and "showRootLayout" come with
 * it for the page.
 */
public class SpeechWebLocationActivity extends BaseActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of opening a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onDestroy() {
        // Releases the WebView when the screen closes.
        webView.destroy();
        super.onDestroy();
    }
}
