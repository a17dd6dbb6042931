/*
 * Requests one ad slot and turns the network result into listener callbacks. load passes the
 * params and the callback to AdRequestHelper. The callback parses the response into the loader's
 * AdDataHolder, then posts either an AdImpression or an AdException through AdEventHandler, so the
 * listener hears the outcome on the main thread.
 */
package ad.core;

import android.app.Activity;
import android.content.Context;

import com.iflytek.voiceads.param.AdParam;

import ad.sdk.impl.exception.AdException;
import ad.sdk.impl.data.AdDataHolder;
import ad.sdk.impl.listener.AdListener;
import ad.sdk.impl.listener.LoadCallback;
import ad.sdk.impl.request.AdRequestHelper;
import ad.sdk.impl.util.Logger;

public class AdLoader {
    public Context context;
    public AdListener listener;
    public AdParam adParam;
    public AdDataHolder dataHolder;
    public AdEventHandler handler;

    public LoadCallback callback = new LoadCallback() {

        @Override
        public void onError(int code) {
            // If posting fails, the error is only logged and the listener gets no callback.
            try {
                handler.sendEvent(AdEventHandler.EVENT_FAIL, new AdException(code));
            } catch (Throwable e) {
                Logger.error("IFLY_AD_SDK", "temp ad request onError " + code);
            }
        }

        @Override
        public void onResponse(byte[] data) {
            try {
                // A finishing host activity gets an ACTIVITY_FINISHING failure instead of a parsed
                // ad.
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    handler.sendEvent(AdEventHandler.EVENT_FAIL, new AdException(AdException.ACTIVITY_FINISHING));
                    Logger.debug("IFLY_AD_SDK", "activity is finishing");
                    return;
                }

                String received = new String(data, "utf-8");
                Logger.debug("IFLY_AD_SDK", "response -> " + received);

                // The response is parsed into the loader's single holder, which every AdImpression
                // it creates also references, so a later load changes the data an earlier ad sees.
                dataHolder.parse(received);

                // 请求广告返回了
                // 如果有广告
                if (70200 == dataHolder.code && dataHolder.data != null) {
                    AdImpression ad = new AdImpression(context, adParam, dataHolder, listener);
                    handler.sendEvent(AdEventHandler.EVENT_SUCCESS, ad);
                } else {
                    // Any other code, or 70200 without data, reaches the listener as an
                    // AdException built from that code.
                    handler.sendEvent(AdEventHandler.EVENT_FAIL, new AdException(dataHolder.code));
                }

            } catch (AdException e) {
                handler.sendEvent(AdEventHandler.EVENT_FAIL, e);

            } catch (Throwable e) {
                // Any other error, such as a decoding or parsing failure, is reported as
                // INVALID_CONTENT.
                handler.sendEvent(AdEventHandler.EVENT_FAIL, new AdException(AdException.INVALID_CONTENT));
                Logger.error("IFLY_AD_SDK", e.getMessage());
            }
        }
    };

    /**
     * 初始化广告位
     *
     * @param adUnitId 广告位 ID
     * @param listener 请求结果监听
     */
    public AdLoader(Context context, String adUnitId, AdListener listener) {
        this.context = context;
        this.listener = listener;
        this.adParam = new AdParam(adUnitId);
        this.dataHolder = new AdDataHolder(context.getApplicationContext());
        this.handler = new AdEventHandler();
        handler.setListener(this.listener);
    }

    /**
     * 发起广告请求
     */
    public synchronized void load() {
        try {
            // The request uses the application context, while the callback keeps the original
            // context for the finishing check.
            AdRequestHelper.request(context.getApplicationContext(), adParam, callback);

        } catch (AdException e) {
            handler.sendEvent(AdEventHandler.EVENT_FAIL, e);
            Logger.debug("IFLY_AD_SDK", e.getErrorDescription());

        } catch (Exception e) {
            // Errors other than AdException are only logged here, and the listener is not told.
            Logger.error("IFLY_AD_SDK", e.getMessage());
        }
    }

    /**
     * 设置一些额外信息
     */
    public void setExtra(String key, Object value) {
        adParam.setParameter(key, value);
    }
}
