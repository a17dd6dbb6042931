/*
 * Exercises the press-to-read microphone button on the read screen through raw touch events sent
 * by VoiceStandIn.touch. Holding starts recording, with the ripple, the decoration and a listening
 * tip. Releasing sends the read off to be checked and disables the button, and a cancel straight
 * after the press counts as too short and resets it. Without the microphone permission, a press
 * cancels itself and asks for it. Each test fixes the RECORD_AUDIO grant through open before the
 * ad screen exists.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.meltara.speech.voicereadsdk.VoiceStandIn;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceReadFirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testing.AppHarness;

@RunWith(RobolectricTestRunner.class)
public class CustomVoiceImageTest {

    /**
     * The grant or denial goes on the application shadow before the screen is built, so it is in
     * force by the first press.
     */
    SpeechVoiceReadFirstActivity open(boolean microphone) {
        if (microphone) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        }
        return new VoiceStandIn().showAd().get();
    }

    @Test
    public void holdingReadsAndReleasingHasTheReadChecked() {
        SpeechVoiceReadFirstActivity read = open(true);
        CustomVoiceImage button = read.mAdDetailsRecordBtn;
        List<ShadowMediaPlayer> cues = new ArrayList<>();
        // The listener is set before the press, so the start cue's player is the first entry in
        // cues.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> cues.add(shadow));
        VoiceStandIn.touch(button.voiceButton, MotionEvent.ACTION_DOWN);
        assertTrue(button.recording);
        assertFalse(button.rippleView.stopped);
        assertEquals(View.VISIBLE, button.decorationImage.getVisibility());
        assertEquals("正在聆听，读完松开", read.mAdDetailsTip.getText().toString());

        // Two seconds outlast the 500 ms that VoiceStandIn gives every sound, so the start cue has
        // finished playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the start cue has played and its player is released
        assertEquals(ShadowMediaPlayer.State.END, cues.get(0).getState());
        // Release ends recording, disables the button and shows the parse image while the read is
        // checked in the background; the wait below lasts until the result tip appears.
        VoiceStandIn.touch(button.voiceButton, MotionEvent.ACTION_UP);
        assertFalse(button.recording);
        assertFalse(button.isEnabled());
        assertEquals(View.VISIBLE, button.parseImage.getVisibility());
        assertEquals("正在识别…", read.mAdDetailsTip.getText().toString());
        AppHarness.waitFor(() -> read.mAdDetailsTip.getText().toString().equals("读对了，奖励已到账"));

        // disabled after the read: a new press starts nothing
        VoiceStandIn.touch(button.voiceButton, MotionEvent.ACTION_DOWN);
        assertFalse(button.recording);
    }

    @Test
    public void aReadTooShortIsRefusedAndTheButtonResets() {
        SpeechVoiceReadFirstActivity read = open(true);
        CustomVoiceImage button = read.mAdDetailsRecordBtn;
        VoiceStandIn.touch(button.voiceButton, MotionEvent.ACTION_DOWN);
        // A cancel right after the press gives a read that is too short; the button is enabled
        // again asynchronously, hence the wait.
        VoiceStandIn.touch(button.voiceButton, MotionEvent.ACTION_CANCEL);
        AppHarness.waitFor(button::isEnabled);
        assertEquals("读得太快了，请完整读出广告语", read.mLlBottomTextGuide.getText().toString());
        assertEquals("按住话筒，读出上面的广告语", read.mAdDetailsTip.getText().toString());
        // The reset also stops the ripple and hides the parse image.
        assertTrue(button.rippleView.stopped);
        assertEquals(View.INVISIBLE, button.parseImage.getVisibility());
    }

    @Test
    public void withoutTheMicrophoneThePressIsCancelledAndThePermissionAsked() {
        SpeechVoiceReadFirstActivity read = open(false);
        CustomVoiceImage button = read.mAdDetailsRecordBtn;
        VoiceStandIn.touch(button.voiceButton, MotionEvent.ACTION_DOWN);
        // With the permission denied, the press and release leave the button enabled and not
        // recording.
        VoiceStandIn.touch(button.voiceButton, MotionEvent.ACTION_UP);
        assertFalse(button.recording);
        assertTrue(button.isEnabled());
        assertEquals(View.VISIBLE, read.mLlBottomTextGuide.getVisibility());
        assertEquals("请允许使用麦克风后再读", read.mLlBottomTextGuide.getText().toString());
        // The first requested permission must be RECORD_AUDIO.
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(read).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("按住话筒，读出上面的广告语", read.mAdDetailsTip.getText().toString());
    }
}
