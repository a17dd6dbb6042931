package ad.webview;

import android.webkit.WebView;

/**
 * Callbacks for a page's load lifecycle, errors and teardown.
 */
public interface WebViewListener {
    /**
     * 页面加载开始
     */
    void onPageStarted();

    /**
     * 页面加载结束
     *
     * @param view 页面载体
     * @param url  页面URL
     */
    void onPageFinished(WebView view, final String url);

    /**
     * 错误回调处理
     */
    void onError(int errorCode, String description);

    /**
     * 在退出时进行处理
     */
    void onDestroy();
}
