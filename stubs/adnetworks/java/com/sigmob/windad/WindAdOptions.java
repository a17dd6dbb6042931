/* Plain stand-in for the Sigmob ad SDK's options (closed ad network). */
package com.sigmob.windad;

public class WindAdOptions {
    public final String appId;
    public final String appKey;

    public WindAdOptions(String appId, String appKey, boolean usePersonalized) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
