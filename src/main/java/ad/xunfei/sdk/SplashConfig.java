package ad.xunfei.sdk;

import android.content.Context;

import java.util.HashMap;

/**
 * The SDK's process-wide settings; every splash and banner request carries them.
 */
public class SplashConfig {
    /**
     * Copied into each AdSlot's loader when the slot is built. Later changes don't reach existing
     * slots.
     */
    public static final HashMap<String, Object> params = new HashMap<>();
    public static Context context;

    public static void setParameter(String key, String value) {
        params.put(key, value);
    }

    public static void init(Context context) {
        SplashConfig.context = context.getApplicationContext();
    }
}
