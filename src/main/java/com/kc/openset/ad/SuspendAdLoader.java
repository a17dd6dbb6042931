/*
 * Loads a floating image ad by posting the unit id to a direct-link endpoint, then renders the
 * returned image into the caller's container. The HTTP callback only stores the parsed code,
 * message and URLs in fields. It then posts message 1 for success or 2 for failure to the handler,
 * which does the tracking, rendering and listener calls. All state lives in fields set by
 * loadSuspendAd, so one instance serves one load at a time. The rendered image reports an
 * impression once it becomes visible and opens the link in OSETWebViewActivity when tapped.
 */
package com.kc.openset.ad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.kc.openset.activity.OSETWebViewActivity;
import com.kc.openset.common.HttpUtil;
import com.kc.openset.common.SdkConfig;
import com.kc.openset.listener.OSETSuspendListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.util.LogUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SuspendAdLoader {
    /**
     * Set by loadSuspendAd and read by the handler and renderAd; a null activity makes the handler
     * report an error instead of rendering.
     */
    public Activity activity;
    public ViewGroup container;
    public String placeId;
    public OSETSuspendListener suspendListener;
    public String appId;
    public String channelName = "hdxf";
    /**
     * imageUrl and linkUrl are filled only on a successful response; message holds the server or
     * local error text.
     */
    public String imageUrl,linkUrl,message;
    /**
     * Result code: 1 from the server means success; 70001 and 71000 are set locally for network
     * and parse failures.
     */
    public int errorCode;
    public SDKItemLoadListener itemLoadListener;
    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates this loader. What 1 means is a parsed ad is ready; 2 means failure with
     * errorCode already set.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stops before touching any views when the activity is gone. isDestroyed is only
            // checked on API 17 and later, where it exists.
            if(activity==null||activity.isFinishing()|| ((Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1)&&activity.isDestroyed())){
                suspendListener.onError("S70070","activity已经被关闭");
                return;
            }
            switch (msg.what){
                // Rendering runs before loadSuccess, so the image view already exists when the
                // caller is told.
                case 1:
                    HttpUtil.trackEvent("http://events.sample-analytics.example/track/event/request_success", activity, appId, placeId, 7, channelName);
                    renderAd();
                    suspendListener.loadSuccess();
                    break;
                // Failure reports the error code and notifies the item loader; suspendListener is
                // not called on this path.
                case 2:
                    HttpUtil.trackError("http://events.sample-analytics.example/error/log", activity, appId, placeId, 7, channelName, errorCode + "");
                    itemLoadListener.onerror();
                    break;
            }
        }
    };
    /**
     * Stores every argument in fields first, because the asynchronous callback and the handler
     * read them later.
     */
    public void loadSuspendAd(Activity activity, ViewGroup container, String userId, String unitId, String appId, OSETSuspendListener suspendListener, SDKItemLoadListener itemLoadListener){
        this.activity = activity;
        this.container = container;
        this.suspendListener = suspendListener;
        this.itemLoadListener = itemLoadListener;
        // placeId is taken from the userId argument, and the request event below uses the same
        // value.
        this.placeId = userId;
        this.appId = appId;
        LogUtil.d("httpresponse","调用悬浮广告-内:"+unitId);
        // Request body holds the app key from SdkConfig and the unit id as advertId.
        Map<String, Object> params= new HashMap<>();
        params.put("app\u212aey", SdkConfig.appKey);
        params.put("advertId", unitId);
        HttpUtil.trackEvent("http://events.sample-analytics.example/track/event/request", activity, appId, userId, 7, channelName);
        HttpUtil.post(activity, "https://service.sample-platform.example/ad/link/direct", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure maps to code 70001 before the failure message is posted.
                errorCode = 70001;
                message = "网络请求失败";
                handler.sendEmptyMessage(2);
                LogUtil.d("httpresponse-内","网络错误:"+e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read fully into a string and the response is closed before
                    // parsing.
                    String responseBody = response.body().string();
                    response.close();
                    LogUtil.d("httpresponse-内",responseBody);
                    JSONObject jsonObject = new JSONObject(responseBody);
                    // optInt yields 0 when code is missing, which takes the failure branch; only a
                    // code of 1 counts as success.
                    errorCode = jsonObject.optInt("code");
                    message = jsonObject.optString("message");
                    if(errorCode==1){
                        imageUrl = jsonObject.optString("adm");
                        linkUrl = jsonObject.optString("link");
                        handler.sendEmptyMessage(1);
                    }else{
                        handler.sendEmptyMessage(2);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not valid JSON maps to code 71000 and the failure message.
                    errorCode = 71000;
                    message = "解析失败";
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * Needs to run on the UI thread after imageUrl and linkUrl are set; the handler calls it on
     * message 1. Each call adds one more ImageView to the container.
     */
    public final void renderAd() {
        ImageView imageView = new ImageView(container.getContext());
        container.addView(imageView);
        // Layout params exist only after addView, so sizing has to follow it. The image copies the
        // container's width and height values as they are, including MATCH_PARENT or WRAP_CONTENT
        // constants.
        imageView.getLayoutParams().width = container.getLayoutParams().width;
        imageView.getLayoutParams().height = container.getLayoutParams().height;
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                // getLocalVisibleRect returns true when any part of the view is on screen. The
                // first layout pass where that holds sends the impression and removes this
                // listener, so the impression is sent once.
                if(imageView.getLocalVisibleRect(rect)){
                    HttpUtil.trackEvent("http://events.sample-analytics.example/track/event/imp", activity, appId, placeId, 7, channelName);
                    imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        // Glide loads the image asynchronously into the view, tied to the container's context.
        Glide.with(container.getContext()).load(imageUrl).into(imageView);
        // Every tap reports a click and opens linkUrl in OSETWebViewActivity through the "url"
        // extra.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUtil.trackEvent("http://events.sample-analytics.example/track/event/click", activity, appId, placeId, 7, channelName);
                Intent intent = new Intent(activity, OSETWebViewActivity.class);
                intent.putExtra("url", linkUrl);
                activity.startActivity(intent);
            }
        });
    }
}
