/*
 * Shows a web page in a WebView, taking its address from the intent extra "url" and updating the
 * title from each loaded page. initData configures the settings, installs a client that keeps http
 * and https navigation inside the view and hands other schemes to the system, then starts the
 * load. Back presses walk the WebView history until the current entry is the start page, and then
 * leave the activity.
 */
package com.example.weblibrary.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.webchat.sdk.util.CategoryListener;

import x.y.x.x.BaseActivity;

public class KFWebViewActivity extends BaseActivity {

	/**
	 * Start address after the http prefix is added; onBackPressed compares history entries against
	 * this value.
	 */
	private String url;
	private WebView webView;

    @Override public void readIntent() {

    }

    @Override public void findViews() {
        this.webView = findViewById(getResources().getIdentifier("webView", "id", getPackageName()));
    }

    @Override public void initData() {
        // The extra is read here rather than in readIntent, and it must be present because
        // startsWith below dereferences it.
        url = getIntent().getStringExtra("url");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 支持JS
        webSettings.setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21. Never-allow means http subresources on
            // an https page are not loaded.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);
        // Cached copies are used even when expired, and the network is used only when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        if (!url.startsWith("http")) {
            url = "http://" + url;
        }

        webView.setWebViewClient(new WebViewClient() {

            // 页面加载结束，更新标题
            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                // Pages without a title leave the previous title in place.
                if (!TextUtils.isEmpty(title)) {
                    updateTitle(title);
                }
            }

            // 页面刚开始加载
            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The view is made visible on every page start, whatever visibility the layout
                // gave it.
                webView.setVisibility(View.VISIBLE);
            }

            @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 默认实现会取消加载
                super.onReceivedSslError(view, handler, error);
            }

            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CategoryListener.logDebug("shouldOverrideUrlLoading: " + url);
                // Returning false lets the WebView load http and https itself. Other schemes go to
                // the system as ACTION_VIEW, a failure such as no handler app is only printed, and
                // true is returned so the WebView never tries them.
                if (url.startsWith("http")) {
                    return false;
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }
        });
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        });
    }

    @Override public void setListeners() {

    }

	@Override
	public void onBackPressed() {
		// With no current history entry, nothing has loaded yet, and back simply leaves the
		// activity.
		WebHistoryItem currentItem = webView.copyBackForwardList().getCurrentItem();
		if (currentItem != null) {
			// Back stops at the start page: if the original URL equals url or url plus "/index",
			// the activity is left instead of going back in history.
			String originalUrl = currentItem.getOriginalUrl();
			// 回到 home 界面判断
			if (webView.canGoBack() && !originalUrl.equals(this.url) && !originalUrl.equals(this.url + "/index")) {
				webView.goBack();
			} else {
				super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

    @Override public String getTitleText() {
        return "网页";
    }

    @Override public int getNavIconId() {
        return getResources().getIdentifier("ic_close_20dp", "drawable",getPackageName());
    }

    @Override public int getDarkLayoutId() {
        return getResources().getIdentifier("activity_kf_webview_black", "layout", getPackageName());
    }

    @Override public int getWhiteLayoutId() {
        return getResources().getIdentifier("activity_kf_webview_white", "layout", getPackageName());
    }
}
