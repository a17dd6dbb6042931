package com.meltara.speech.voicereadsdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;

import com.meltara.speech.voicereadsdk.VoiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import testing.AppHarness;
import t.AppDownloader;

@RunWith(RobolectricTestRunner.class)
public class SpeechVoiceReadFirstLandingActivityTest {

    @Test
    public void showsTheAdvertisedAppAndDownloadsIt() {
        SpeechVoiceReadFirstActivity read = new VoiceStandIn().showAd().get();
        AppHarness.waitFor(() -> read.mDataHelper.overPageResult != null);
        // Six idle seconds outlast the whole count-down, so the close button is visible whatever
        // the early-close setting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        read.mIvBack.performClick();
        // The landing screen is built from the intent the read screen started, so it gets that
        // screen's extras.
        ActivityController<SpeechVoiceReadFirstLandingActivity> controller =
                Robolectric.buildActivity(SpeechVoiceReadFirstLandingActivity.class, shadowOf(read).getNextStartedActivity()).setup();
        SpeechVoiceReadFirstLandingActivity landing = controller.get();
        assertEquals("晨读英语", landing.adNameText.getText().toString());
        assertEquals("立即下载", landing.downloadText.getText().toString());
        // Five keywords are laid out in a 3-column grid, and the progress list uses 3 columns as
        // well.
        assertEquals(5, landing.keywordAdapter.getItemCount());
        assertEquals(3, ((GridLayoutManager) landing.keywordList.getLayoutManager()).getSpanCount());
        assertEquals(3, ((GridLayoutManager) landing.progressList.getLayoutManager()).getSpanCount());

        AppDownloader downloader = landing.downloadHelper.downloader;
        // Deleting the target first means the length checked below can only come from this
        // download.
        downloader.file.delete();
        landing.downloadText.performClick();
        // The download runs off the main thread and clears downloading when it ends.
        AppHarness.waitFor(() -> !downloader.downloading);
        assertEquals("下载完成", landing.downloadText.getText().toString());
        // The finished package must hold exactly 262144 bytes (256 KiB).
        assertEquals(262144, downloader.file.length());
        assertTrue(downloader.file.getName().equals("com.example.morningread.apk"));

        controller.pause().stop().destroy();
        // Destroying the screen removes its helper from the downloader's helper list.
        assertTrue(downloader.helpers.isEmpty());
    }
}
