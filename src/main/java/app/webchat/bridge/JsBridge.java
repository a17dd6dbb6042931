/*
 * Turns bridge events into JavaScript calls on the shared chat WebView: post methods send coded
 * messages to the static main-thread jsHandler, which builds a javascript: URL per code and passes
 * it to evaluateJs. String payloads go through toJsArgument so they are embedded as valid JS
 * literals. evaluateJs runs a script only once ChatState reports the page loaded, otherwise
 * retrying every 100 ms through JsEvalTask, and drops it whenever no WebView is set.
 */
package app.webchat.bridge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.webchat.sdk.core.ChatState;
import app.webchat.sdk.util.CategoryListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsBridge {
    public static Handler jsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 聊天配置
                case 16:
                    evaluateJs("javascript:SdkList.chatConfig(" + toJsArgument((String) msg.obj) + ")");
                    break;
                // 注册信息
                case 64:
                    evaluateJs("javascript:sdkSocket.registerInfo(" + toJsArgument((String) msg.obj) + ")");
                    break;
                // 链接成功
                case 48:
                    // The connect-success script is built only while ChatState.connected is true;
                    // otherwise the event is dropped, and several fields are sent as empty
                    // strings.
                    if (ChatState.connected) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("system", "Android");
                            jsonObject.put("appId", ChatState.appId);
                            jsonObject.put("appName", ChatState.appName);
                            jsonObject.put("pushType", ChatState.pushType);
                            jsonObject.put("token", ChatState.token);
                            jsonObject.put("firstLogin", "");
                            jsonObject.put("AdvertisementId", "");
                            jsonObject.put("visitHeadUrl", "");
                            jsonObject.put("visitNickName", "");
                            jsonObject.put("visitorId", ChatState.visitorId);
                            jsonObject.put("groupCompanyId", ChatState.groupCompanyId);
                            evaluateJs("javascript:sdkSocket.connectSuccess(" + jsonObject + ")");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            CategoryListener.logError(e.getLocalizedMessage());
                        }
                    }
                    break;
                case 32:
                    evaluateJs("javascript:sdkSocket.talkinfo(" + toJsArgument((String) msg.obj) + ")");
                    break;
                case 96:
                    JSONArray jsonArray = new JSONArray();
                    // Unlike the other codes, msg.obj must be a JSONObject here; it is wrapped in
                    // an array, so {"id":1} becomes receiveMsg([{"id":1}]).
                    jsonArray.put((JSONObject) msg.obj);
                    evaluateJs("javascript:sdkSocket.receiveMsg(" + jsonArray + ")");
                    break;
                case 80:
                    evaluateJs("javascript:sdkSocket.inTalkPage(" + toJsArgument((String) msg.obj) + ")");
                    break;
                case 112:
                    evaluateJs("javascript:sdkSocket.outTalkPage()");
                    break;
                case 128:
                    evaluateJs("javascript:sdkSocket.quitService()");
                    break;
                default:
                    break;
            }
        }
    };

    public static JsBridge getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 将 JSON 文本重新序列化为 javascript 参数
     */
    private static String toJsArgument(String raw) {
        // Returns the bare literal so the JS function receives null rather than a string.
        if (raw == null) {
            return "null";
        }
        try {
            // Only the first value the tokener reads is used: {"a":1} stays an object literal, 12
            // stays a number, and an unquoted word such as hello is read as a string and returned
            // quoted as "hello".
            Object value = new JSONTokener(raw).nextValue();
            if (value instanceof JSONObject || value instanceof JSONArray) {
                return value.toString();
            }
            if (value instanceof Number) {
                return JSONObject.numberToString((Number) value);
            }
            if (value instanceof Boolean || value == JSONObject.NULL) {
                return String.valueOf(value);
            }
            if (value instanceof String) {
                return JSONObject.quote((String) value);
            }
        } catch (JSONException e) {
            CategoryListener.logError(e.getLocalizedMessage());
        }
        // Reached when parsing fails; the whole raw text is quoted so it arrives in JS as a string
        // literal rather than as code.
        return JSONObject.quote(raw);
    }

    /**
     * javascript 处理
     */
    public static void evaluateJs(String script) {
        if (ChatState.webView != null) {
            // Until the page is loaded the script is reposted after 100 ms; each retry re-checks
            // both conditions, so it keeps waiting while a WebView exists and stops once webView
            // becomes null.
            if (ChatState.pageLoaded) {
                // Loading a javascript: URL runs the script in the current page.
                ChatState.webView.loadUrl(script);
            } else {
                jsHandler.postDelayed(new JsEvalTask(script), 100);
            }
        }
    }

    /**
     * 发送指令：接收消息
     */
    public void postReceiveMessage(JSONObject jsonObject) {
        Message msg = jsHandler.obtainMessage();
        msg.what = 96;
        msg.obj = jsonObject;
        jsHandler.sendMessage(msg);
        // 接收消息
    }

    /**
     * 发送指令：链接成功
     */
    public void postConnected() {
        jsHandler.sendEmptyMessage(48);
    }

    /**
     * 发送指令：退出会话页面
     */
    public void postOutTalkPage() {
        jsHandler.sendEmptyMessage(112);
    }

    private JsBridge() {
    }

    // singleton
    public static class Holder {
        /**
         * Created once when Holder is first initialized, which getInstance triggers.
         */
        public static final JsBridge INSTANCE = new JsBridge();
    }
}
