package examples;

import android.content.Context;

import com.talraria.testjar.entrance.Options;

/**
 * What an app that embeds the SDK writes: start it once, then enter it for the signed-in user.
 */
public class HostApp {
    /**
     * init must come before entrance. Both go through the same shared Options instance, with the
     * application context.
     */
    public static void start(Context applicationContext, String deviceId) {
        Options.getInstance().init(applicationContext, applicationContext.getPackageName(),
                "demo-app-key", "wx-demo-app-id", "qq-demo-app-id", android.R.drawable.sym_def_app_icon);
        Options.getInstance().entrance(deviceId, "13800000000", "小明", "");
    }
}
