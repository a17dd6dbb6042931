/*
 * Starts AdWebActivity with the landing-page url, title, sid, general monitor urls and extra, each
 * as a string extra under its own key.
 */
package ad.sdk.impl.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.iflytek.voiceads.param.AdParam;

import ad.webview.AdWebActivity;

/**
 * Opens an ad's landing page in the SDK's web page activity.
 */
public class WebOpener {
    public static void open(Context context, String url, AdParam adParam, String sid, String title,
                            String generalMonitor, String extra) {
        Intent intent = new Intent(context, AdWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("sid", sid);
        intent.putExtra("general_monitor_urls", generalMonitor);
        intent.putExtra("extra", extra);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; an Activity context opens the page in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
