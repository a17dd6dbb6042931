/*
 * Stand-in for the QQ Connect SDK's Tencent entry (a closed SDK that no registry serves), with the
 * members the share helper calls. Like the SDK, it hands each share to the QQ app as an intent
 * (the bundle as extras): to QQ for shareToQQ, to Qzone for shareToQzone. Replies reach the
 * listener only when the QQ app answers, which no app does here.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    public static final String ACTION_SHARE_TO_QQ = "com.tencent.tauth.SHARE_TO_QQ";
    public static final String ACTION_SHARE_TO_QZONE = "com.tencent.tauth.SHARE_TO_QZONE";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public String getAppId() {
        return appId;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, ACTION_SHARE_TO_QQ, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, ACTION_SHARE_TO_QZONE, params, listener);
    }

    /**
     * The listener goes unused here; the SDK reports the share's result to it.
     */
    private void share(Activity activity, String action, Bundle params, IUiListener listener) {
        Intent intent = new Intent(action).setPackage("com.tencent.mobileqq")
                .putExtras(params).putExtra("appid", appId);
        activity.startActivity(intent);
    }
}
