package com.meltara.speech.voicereadsdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.meltara.speech.voicereadsdk.VoiceStandIn;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import f0.ReadControlPresenter;
import i.AdManagerProvider;
import p.RequestParams;
import s.ServerRequestUtils;
import testing.AppHarness;

@RunWith(RobolectricTestRunner.class)
public class SpeechVoiceReadFirstActivityTest {

    @Test
    public void showsTheServedAdAndClosesToItsLandingPage() {
        VoiceStandIn host = new VoiceStandIn();
        ActivityController<SpeechVoiceReadFirstActivity> controller = host.showAd();
        SpeechVoiceReadFirstActivity read = controller.get();
        // A single "show" event also proves that no error was reported on the way.
        assertEquals(List.of("show"), host.events);
        assertEquals("【晨读英语】", read.mTvAdName.getText().toString());
        assertEquals("\"晨读英语，读出好口语\"", read.mAdDetailAdContent.getText().toString());
        assertEquals("按住话筒，读出上面的广告语", read.mAdDetailsTip.getText().toString());
        assertTrue(read.mTvIntroduce.getText().toString().startsWith("请大声读出【 晨读英语 】的广告语\n按住话筒"));
        assertEquals(View.VISIBLE, read.mLayoutAdInfo.getVisibility());
        assertEquals(2, read.mRvPoster.getAdapter().getItemCount());
        assertEquals("6", read.mTvCountDown.getText().toString());
        // The over-page result arrives in the background; waiting here lets the close click below
        // put it into the landing intent's "data" extra.
        AppHarness.waitFor(() -> read.mDataHelper.overPageResult != null);

        // playFirstShowClose 1: the close button shows after playFirstShowCloseTime (3 s), before the count-down ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, read.mIvBack.getVisibility());
        // The count-down went from 6 to 3 over the 3 idled seconds, one step per second.
        assertEquals("3", read.mTvCountDown.getText().toString());

        read.mIvBack.performClick();
        // The click starts the landing screen with the page result under "data" and the poster
        // background under "poster_bg", and finishes this screen.
        Intent landing = shadowOf(read).getNextStartedActivity();
        assertEquals(SpeechVoiceReadFirstLandingActivity.class.getName(), landing.getComponent().getClassName());
        OverPageResult page = landing.getParcelableExtra("data");
        assertEquals("晨读英语", page.getAdvertName());
        assertTrue(landing.getStringExtra("poster_bg").endsWith("img/ffb300.png"));
        assertTrue(read.isFinishing());

        // The cast expects the read-control presenter at index 3 of the UI controller's items, so
        // a change to their order breaks this line.
        ReadControlPresenter readControl = (ReadControlPresenter) read.mUiController.items.get(3);
        int elapsed = readControl.elapsedSeconds;
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The unchanged count after 3 more idle seconds shows that destroying the screen stops its
        // timer; it also clears the record listener and unregisters the activity from the manager.
        assertEquals(elapsed, readControl.elapsedSeconds);
        assertEquals(null, read.mAdDetailsRecordBtn.recordListener);
        assertFalse(AdManagerProvider.getManager().activities.contains(read));
    }

    @Test
    public void withoutEarlyCloseTheCloseButtonWaitsForTheCountDown() throws Exception {
        VoiceStandIn.server();
        SingleAdDetailResult detail = ServerRequestUtils.Holder.INSTANCE.api.requestAd(RequestParams.create(null)).execute().body();
        detail.playFirstShowClose = 0;
        Intent intent = new Intent().putExtra("data", detail);
        SpeechVoiceReadFirstActivity read = Robolectric.buildActivity(SpeechVoiceReadFirstActivity.class, intent).setup().get();

        // With early close off, the close button stays invisible at 3 seconds and appears only
        // once the 6-second count-down ends and its layout hides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.INVISIBLE, read.mIvBack.getVisibility());
        assertEquals("3", read.mTvCountDown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, read.mIvBack.getVisibility());
        assertEquals(View.INVISIBLE, read.mLlCountDown.getVisibility());
    }

    @Test
    public void withoutTheDataExtraTheScreenStillOpens() {
        VoiceStandIn.server();
        // No intent extra is given here, and the read layout must still show.
        SpeechVoiceReadFirstActivity read = Robolectric.buildActivity(SpeechVoiceReadFirstActivity.class).setup().get();
        assertEquals(View.VISIBLE, read.mLlReadLayout.getVisibility());
    }
}
