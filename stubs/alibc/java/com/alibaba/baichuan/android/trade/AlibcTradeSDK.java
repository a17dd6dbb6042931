/*
 * Stand-in for Alibaba's Baichuan trade SDK (a closed sign-in and trade SDK that no registry
 * serves): only the members the app calls. Starting it always succeeds.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    public static boolean initialized;

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        initialized = true;
        callback.onSuccess();
    }
}
