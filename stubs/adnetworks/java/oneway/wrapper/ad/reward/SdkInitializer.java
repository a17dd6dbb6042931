/* Plain stand-in for the Oneway wrapper's start (closed ad network). */
package oneway.wrapper.ad.reward;

import android.content.Context;

public class SdkInitializer {
    public static String appId;
    public static boolean enabled;

    public static void init(Context context, String id) {
        appId = id;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
