/*
 * Opens an ad web page activity for a given ad result, and separately slides the root view out
 * while posting a show-web-UI event on the default EventBus. The two methods share the opened
 * flag: openWebPage sets it when the launch is blocked on Android 10 and later and clears it
 * otherwise, and animateOutAndShowWebUi does nothing while it is set.
 */
package speech.ad.web;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.EventBusEntity;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

import org.greenrobot.eventbus.EventBus;

public class SpeechAdHelper {
    /** The ad page's address (a setting). */
    public static String adPageUrl = "https://adpage.example";

    public Context context;
    public View rootView;

    /**
     * Only has an effect on API 29 and above.
     */
    public boolean blockedOnQ = false;
    public String overPageData;
    public boolean opened = false;

    public SpeechAdHelper(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
    }
    public void openWebPage(SingleAdDetailResult singleAdDetailResult, boolean showRootLayout) {
        // On Android 10+ with blocking enabled, the page is not launched; only the flag is set
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && blockedOnQ) {
            opened = true;
            return;
        }

        // Cleared so that a later animateOutAndShowWebUi call animates and posts the event.
        opened = false;

        String url = adPageUrl + "?sdk=1&versionCode=" + 31 + "#";
        Intent intent = new Intent(context, SpeechWebLocationActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("data", singleAdDetailResult);
        intent.putExtra("overPageData", overPageData);
        intent.putExtra("showRootLayout", showRootLayout);
        context.startActivity(intent);
    }
    public void animateOutAndShowWebUi() {
        // True only after a blocked openWebPage call, so a blocked launch also skips the animation
        // and the event.
        if (opened) {
            return;
        }
        Animation webAnim = AnimationUtils.loadAnimation(context, R.anim.xlx_voice_slide_out_left);
        rootView.startAnimation(webAnim);
        EventBus.getDefault().post(EventBusEntity.createShowWebUi());
    }
}
