/*
 * Relays chat events from any thread to the main thread: each post method wraps its payload in a
 * Message with an event code and sends it to the shared static mainHandler, whose handleMessage
 * dispatches by code to whichever callback field is set. Callbacks are read from the single
 * instance when the message is handled, so a callback assigned after posting but before handling
 * still receives the event. Besides dispatching, the handler updates shared ChatState: a service
 * reply clears awaitingReply, and a successful session result closes the client and tears down the
 * WebView that JsBridge scripts run in.
 */
package app.webchat.bridge;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import app.webchat.sdk.client.ChatClient;
import app.webchat.sdk.core.ChatState;
import app.webchat.sdk.util.CategoryListener;

import chatkit.web.api.callback.MessageCallback;
import chatkit.web.api.callback.PageCallback;
import chatkit.web.api.callback.ServiceCallback;
import chatkit.web.api.callback.SessionCallback;
import chatkit.web.api.callback.WebViewCallback;
import chatkit.web.api.callback.WorkerCallback;

/**
 * 聊天消息
 */

public class ChatMessageHub {
    /**
     * Each callback is optional; every dispatch checks its field for null and otherwise drops the
     * event without notice.
     */
    public SessionCallback sessionCallback;
    public WebViewCallback webViewCallback;
    public PageCallback pageCallback;
    public ServiceCallback serviceCallback;
    public MessageCallback messageCallback;
    public WorkerCallback workerCallback;

    // 切换到主线程
    @SuppressLint("HandlerLeak")
    public static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            String msgContent;
            // Only the payload-carrying cases cast msg.obj to String; the others ignore it.
            switch (msg.what) {
                // on page start
                case 256: {
                    if (getInstance().pageCallback != null) {
                        getInstance().pageCallback.onPageStart();
                    }
                    break;
                }
                // on page changed
                case 257: {
                    if (getInstance().pageCallback != null) {
                        // The page-changed event carries no payload, so the callback always
                        // receives an empty string.
                        getInstance().pageCallback.onPageChanged("");
                    }
                    break;
                }
                // on service ready
                case 258: {
                    if (getInstance().serviceCallback != null) {
                        getInstance().serviceCallback.onServiceReady();
                    }
                    break;
                }
                // on service message
                case 259: {
                    msgContent = (String) msg.obj;
                    if (getInstance().serviceCallback != null) {
                        getInstance().serviceCallback.onServiceMessage(msgContent);
                    }
                    break;
                }
                // on service reply
                case 260: {
                    msgContent = (String) msg.obj;
                    if (getInstance().serviceCallback != null) {
                        getInstance().serviceCallback.onServiceReply(msgContent);
                    }
                    // Cleared after the callback whether or not one is registered, so every reply
                    // resets the pending-reply flag.
                    ChatState.awaitingReply = false;
                    break;
                }
                // on message list
                case 261: {
                    msgContent = (String) msg.obj;
                    if (getInstance().messageCallback != null) {
                        // The raw list is delivered before parsing, so the callback sees it even
                        // when the parse below fails.
                        getInstance().messageCallback.onMessageList(msgContent);
                    }
                    try {
                        JsonObject body = (JsonObject) new JsonParser().parse(msgContent);
                        // A body without msgList yields null and the loop throws
                        // NullPointerException; a non-object body or a non-array msgList throws
                        // ClassCastException; the catch below absorbs all of these.
                        JsonArray msgList = (JsonArray) body.get("msgList");
                        for (final JsonElement element : msgList) {
                            if (element instanceof JsonNull) {
                                CategoryListener.logDebug("body: JsonNull");
                                continue;
                            }
                            final JsonObject entry = (JsonObject) element;
                            // An entry lacking a sender key makes get return null and throws
                            // NullPointerException, which ends processing of every remaining
                            // entry, not just this one.
                            final String sender = entry.get("sender").isJsonNull() ? null : entry.get("sender").getAsString();
                            // Only entries whose sender is the string "2" report worker info,
                            // preferring workerName and falling back to companyName:
                            // {"sender":"2","workerName":"","companyName":"Shop"} reports "Shop",
                            // a non-empty workerName wins even when companyName is set, and if
                            // both are null or empty nothing is reported.
                            if (sender != null && sender.equals("2")) {
                                //先获取工号名
                                final String workerName = entry.get("workerName").isJsonNull() ? null : entry.get("workerName").getAsString();
                                //判断工号名是否为空
                                if (workerName == null || workerName.isEmpty()) {
                                    //如果工号名为空
                                    final String companyName = entry.get("companyName").isJsonNull() ? null : entry.get("companyName").getAsString();
                                    //再判断公司名是否为空
                                    if (companyName != null && !companyName.isEmpty()) {
                                        //公司名不空获取公司名
                                        CategoryListener.logDebug("companyName: " + companyName);
                                        if (getInstance().workerCallback != null) {
                                            getInstance().workerCallback.onWorkerInfo(companyName);
                                        }
                                    }
                                } else {
                                    //工号名不空获取工号名
                                    CategoryListener.logDebug("workerName: " + workerName);
                                    if (getInstance().workerCallback != null) {
                                        getInstance().workerCallback.onWorkerInfo(workerName);
                                    }
                                }
                            }
                        }
                    } catch (JsonParseException | NullPointerException | ClassCastException e) {
                        // A malformed entry stops the loop at that point; onWorkerInfo calls
                        // already made for earlier entries stand.
                        e.printStackTrace();
                        CategoryListener.logError(e.getLocalizedMessage());
                    }

                    break;

                }
                // on message received
                case 262: {
                    msgContent = (String) msg.obj;
                    if (getInstance().messageCallback != null) {
                        getInstance().messageCallback.onMessageReceived(msgContent);
                    }
                    break;
                }
                // on session result
                case 263: {
                    msgContent = (String) msg.obj;
                    // Any code other than "1" counts as failure, as do malformed JSON and a missing "code".
                    String code = null;
                    try {
                        // getAsString also turns a numeric code such as 1 into "1", so both forms
                        // count as success; a JSON null code throws UnsupportedOperationException
                        // and counts as failure.
                        code = new JsonParser().parse(msgContent).getAsJsonObject().get("code").getAsString();
                    } catch (JsonParseException | IllegalStateException | NullPointerException | UnsupportedOperationException e) {
                        CategoryListener.logError(e.getLocalizedMessage());
                    }
                    if ("1".equals(code)) {
                        // On success the client is closed first, then the connected callback runs,
                        // then the WebView is detached and dropped; once webView is null,
                        // JsBridge.evaluateJs discards every script, which also ends any pending
                        // JsEvalTask retries.
                        ChatClient.Holder.INSTANCE.close();

                        if (getInstance().sessionCallback != null) {
                            getInstance().sessionCallback.onSessionConnected();
                        }

                        ChatState.awaitingReply = false;
                        // Reset so that evaluateJs defers scripts instead of running them before a
                        // page reports loaded again.
                        ChatState.pageLoaded = false;
                        if (ChatState.webView != null) {
                            // Assumes the WebView sits directly inside a LinearLayout; any other
                            // parent type throws ClassCastException here.
                            LinearLayout parent = (LinearLayout) ChatState.webView.getParent();
                            if (parent != null) {
                                parent.removeView(ChatState.webView);
                            }
                            // false clears only the in-memory resource cache and keeps disk cache
                            // files.
                            ChatState.webView.clearCache(false);
                            ChatState.webView = null;
                        }
                    } else {
                        if (getInstance().sessionCallback != null) {
                            getInstance().sessionCallback.onSessionFailed();
                        }
                    }
                    break;
                }
                // on web view close
                case 264: {
                    if (getInstance().webViewCallback != null) {
                        getInstance().webViewCallback.onWebViewClose();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * 发送指令：服务已就绪
     */
    public void postServiceReady() {
        // Sent without a payload, so msg.obj stays null for this event.
        mainHandler.sendEmptyMessage(258);
    }

    /**
     * 发送指令：消息已接收
     */
    public void postMessageReceived(String msgContent) {
        // obtainMessage takes a Message from the pool; what and obj are filled in before sending
        // because the handler reads them once it runs on the main thread.
        Message msg = mainHandler.obtainMessage();
        msg.what = 262;
        msg.obj = msgContent;
        mainHandler.sendMessage(msg);
        // 消息已接收
    }

    /**
     * 发送指令：消息列表
     */
    public void postMessageList(String msgContent) {
        Message msg = mainHandler.obtainMessage();
        msg.what = 261;
        msg.obj = msgContent;
        mainHandler.sendMessage(msg);
        // 消息列表
    }

    /**
     * 发送指令：服务消息
     */
    public void postServiceMessage(String msgContent) {
        Message msg = mainHandler.obtainMessage();
        msg.what = 259;
        msg.obj = msgContent;
        mainHandler.sendMessage(msg);
        // 服务消息
    }

    /**
     * 发送指令：服务回复
     */
    public void postReplyMessage(String msgContent) {
        Message msg = mainHandler.obtainMessage();
        msg.what = 260;
        msg.obj = msgContent;
        mainHandler.sendMessage(msg);
        // 服务回复
    }

    /**
     * 发送指令：会话消息
     */
    public void postSessionResult(String resultContent) {
        Message msg = mainHandler.obtainMessage();
        msg.what = 263;
        msg.obj = resultContent;
        mainHandler.sendMessage(msg);
    }

    /**
     * 发送指令：浏览器关闭事件
     */
    public void postWebViewClose() {
        mainHandler.sendEmptyMessage(264);
    }

    // 单例模式
    public static class ChatHubHolder {
        /**
         * Holder idiom: the JVM initializes ChatHubHolder once, on the first getInstance call, so
         * concurrent first calls share one instance.
         */
        public static final ChatMessageHub INSTANCE = new ChatMessageHub();
    }

    /**
     * Private so that getInstance is the only way to reach the hub.
     */
    private ChatMessageHub() {
    }

    public static ChatMessageHub getInstance() {
        return ChatHubHolder.INSTANCE;
    }

}
