package app.ui.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * A tab or page that shows one web address.
 */
public class WebFragment extends Fragment {
    /** Shown under the host's own title bar. */
    public boolean isEmbedded;
    /** Hosted by SecondLevelActivity. */
    public boolean fromSecondLevel;
    /** The url was handed in; set once. */
    public boolean isUrlSet;
    public String url;
    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        // Scripts and DOM storage are on for pages that need them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient makes links open inside this view, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        // url must be set before the view is made; it is loaded again each time the view is made.
        webView.loadUrl(url);
        return webView;
    }
}
