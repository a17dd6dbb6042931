/* Plain stand-in for the Kuaishou ad SDK's entry (closed ad network): holds its config. */
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    public static SdkConfig config;

    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
    }

    public static KsLoadManager getLoadManager() {
        return new KsLoadManager();
    }
}
