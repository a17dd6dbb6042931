package ad.webview;

import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class AdWebChromeClient extends WebChromeClient {
    public int progress;

    public int getProgress() {
        return this.progress;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    public WebPromptListener callback;

    public AdWebChromeClient(WebPromptListener callback) {
        this.callback = callback;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Deferring to the default keeps console messages handled as the platform does.
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url,
                              String message, String defaultValue, JsPromptResult result) {

        // The callback's answer is passed on: true tells the WebView the prompt is handled, so the
        // callback must then confirm or cancel the result; false lets the WebView handle it.
        return callback.onJsPrompt(url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The last progress value is stored so it can be read after the callback has fired.
        setProgress(newProgress);
        callback.onProgress(newProgress);
    }
}
