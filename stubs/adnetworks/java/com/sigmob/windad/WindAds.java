/* Plain stand-in for the Sigmob ad SDK's entry (closed ad network): holds its options. */
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    static final WindAds ads = new WindAds();
    public WindAdOptions options;

    public static WindAds sharedAds() {
        return ads;
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        this.options = options;
        return true;
    }
}
