/*
 * A dialog holding one WebView; showDialog loads the url and then shows it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the Taobao authorisation page; the bus event CloseTbAuthData ends it.
 */
public class TbAuthDialog extends Dialog {
    public final String url;
    public WebView webView;

    public TbAuthDialog(Context context, String url) {
        super(context);
        this.url = url;
        webView = new WebView(context);
        // JavaScript is on, and a plain WebViewClient keeps link navigation inside this view
        // instead of handing it to a browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
    }

    public void showDialog() {
        webView.loadUrl(url);
        show();
    }
}
