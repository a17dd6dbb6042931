/* Plain stand-in for the Wannuosili ad SDK's config (closed ad network). */
package com.wannuosili.sdk;

import android.content.Context;

public class WNAdConfig {
    public String appId;

    public static class Builder {
        final WNAdConfig config = new WNAdConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        /**
         * This setter and the next two are ignored in this stub; only the app id is kept.
         */
        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder setContext(Context context) {
            return this;
        }

        public WNAdConfig build() {
            return config;
        }
    }
}
