/*
 * Stand-in for Alibaba's Baichuan trade SDK: the callback of AlibcTradeSDK.asyncInit.
 */
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
