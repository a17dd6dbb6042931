/*
 * Checks SpeechAdHelper under Robolectric. In the normal case, openWebPage starts
 * SpeechWebLocationActivity with the ad, its page data and the root-layout flag as extras, and
 * animateOutAndShowWebUi starts an animation on the root view and posts exactly one SHOW_WEB_UI
 * event. With blockedOnQ set, no activity starts, no animation is set and no event is posted. The
 * test subscribes itself to the default EventBus only around animateOutAndShowWebUi.
 */
package speech.ad.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.meltara.speech.voicereadsdk.bean.EventBusEntity;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeechAdHelperTest {
    /**
     * JUnit builds a new instance for each test method, so each test starts with an empty list.
     * With the default posting mode, onEvent runs on the posting thread, so posts are in the list
     * as soon as the call returns.
     */
    public final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusEntity event) {
        events.add(event.type);
    }

    /**
     * The view is set as the activity's content before the helper is built, so the root the helper
     * animates is attached to a window.
     */
    SpeechAdHelper helper(Activity activity) {
        View root = new View(activity);
        activity.setContentView(root);
        return new SpeechAdHelper(activity, root);
    }

    void animateOut(SpeechAdHelper helper) {
        // Registering only around this call keeps posts made elsewhere out of events. The finally
        // unregisters even if the call throws, so the subscriber never stays on the process-wide
        // default bus.
        EventBus.getDefault().register(this);
        try {
            helper.animateOutAndShowWebUi();
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void opensTheWebPageThenSlidesOutAndAsksForTheWebUi() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpeechAdHelper helper = helper(activity);
        // The helper only passes overPageData along; the test expects it back unchanged as the
        // overPageData extra.
        helper.overPageData = "{\"advertName\":\"晨读英语\"}";
        SingleAdDetailResult ad = new SingleAdDetailResult();
        ad.adName = "晨读英语";
        helper.openWebPage(ad, true);
        // Returns the intent the activity started, or null if none was started.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpeechWebLocationActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith("https://adpage.example?sdk=1"));
        assertEquals("晨读英语", web.<SingleAdDetailResult>getParcelableExtra("data").adName);
        assertEquals(helper.overPageData, web.getStringExtra("overPageData"));
        // The false default makes the assertion fail if the extra is missing, not only if it is
        // false.
        assertTrue(web.getBooleanExtra("showRootLayout", false));

        animateOut(helper);
        // Only the presence of an animation is checked, not its kind or length.
        assertNotNull(helper.rootView.getAnimation());
        // List equality compares order and size, so any extra post fails the test.
        assertEquals(List.of(EventBusEntity.SHOW_WEB_UI), events);
    }

    @Test
    public void blockedOnAndroid10ItNeitherOpensNorAnimates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpeechAdHelper helper = helper(activity);
        helper.blockedOnQ = true;
        helper.openWebPage(new SingleAdDetailResult(), false);
        // Null means openWebPage started no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());

        animateOut(helper);
        assertNull(helper.rootView.getAnimation());
        assertTrue(events.isEmpty());
    }
}
