/*
 * Wraps a singleton third-party SDK: initSdk registers the application and switches on its tab and
 * debug flags, and showSplashAd configures it with channel, app and user ids before opening its
 * main page in the given activity.
 */
package com.kc.openset.ad;

import android.app.Activity;
import android.app.Application;

import ibx.sdk.IbxSdk;

public class AdSdkLauncher {
    public void initSdk(Application app) {
        IbxSdk.getInstance().setApplication(app);
        IbxSdk.getInstance().setTabEnabled(true);
        IbxSdk.getInstance().setDebug(true);
    }

    public void showSplashAd(Activity activity, String channelCode, String appId, String userId) {
        IbxSdk.getInstance().configure(IbxSdk.getApplication(), channelCode, appId, userId)
                .openMainPage(activity);
    }
}
