package ad.webview;

import android.webkit.JsPromptResult;

/**
 * Receives prompt and load-progress events forwarded by the chrome client.
 */
public interface WebPromptListener {
    /**
     * 触发JsPrompt（供WebChromeClient进行回调）
     *
     * @param url          URL地址
     * @param message      提示消息
     * @param defaultValue 默认值
     * @param result       JsPrompt结果
     */
    boolean onJsPrompt(String url, String message, String defaultValue, JsPromptResult result);

    /**
     * 加载进度变化
     *
     * @param newProgress 新的进度
     */
    void onProgress(int newProgress);
}
