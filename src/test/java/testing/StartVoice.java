/*
 * Walks through a voice-read ad. Record permission is granted, VoiceStandIn shows the ad, and the
 * test waits until the read page's data helper holds its over-page result. The record button is
 * held for two seconds of main-looper time and then released. The tip text is printed while held,
 * at release and after recognition ends, and six more seconds pass before the page is drawn. Back
 * then starts the landing page, whose download is tapped and waited on until the downloader stops;
 * the file and its size are printed.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.meltara.speech.voicereadsdk.VoiceStandIn;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceReadFirstActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceReadFirstLandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The README's start of part D: the voice ad server stand-in, the host's example showing an ad,
 * a read on the record button, then the landing page and its download; prints what each screen
 * shows and draws them to target/voice-read.png and target/voice-landing.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartVoice {

    @Test
    public void voiceRead() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceStandIn host = new VoiceStandIn();
        SpeechVoiceReadFirstActivity read = host.showAd().get();
        AppHarness.waitFor(() -> read.mDataHelper.overPageResult != null);
        System.out.println("Host heard: " + host.events);
        System.out.println("Read screen shows: " + AppHarness.shownTexts(read.getWindow().getDecorView()));

        View button = read.mAdDetailsRecordBtn.voiceButton;
        VoiceStandIn.touch(button, MotionEvent.ACTION_DOWN);
        System.out.println("Holding the record button: " + read.mAdDetailsTip.getText());
        // Advances the main looper's clock two seconds while the button is held, so tasks due in
        // that span run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        VoiceStandIn.touch(button, MotionEvent.ACTION_UP);
        System.out.println("Released: " + read.mAdDetailsTip.getText());
        // Recognition is over once the tip no longer begins with 正在识别.
        AppHarness.waitFor(() -> !read.mAdDetailsTip.getText().toString().startsWith("正在识别"));
        System.out.println("Read checked: " + read.mAdDetailsTip.getText());
        // Six more seconds of looper time let the delayed tasks due in that span run before the
        // page is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        AppHarness.drawTo(read.getWindow().getDecorView(), "target/voice-read.png");

        read.mIvBack.performClick();
        // Robolectric records a started activity rather than launching it. The landing page is
        // therefore built from the intent in read's shadow, and getNextStartedActivity consumes
        // that intent.
        SpeechVoiceReadFirstLandingActivity landing = Robolectric.buildActivity(SpeechVoiceReadFirstLandingActivity.class,
                shadowOf(read).getNextStartedActivity()).setup().get();
        System.out.println("Landing screen shows: " + AppHarness.shownTexts(landing.getWindow().getDecorView()));
        landing.downloadText.performClick();
        // Polls until the downloader's downloading flag turns false.
        AppHarness.waitFor(() -> !landing.downloadHelper.downloader.downloading);
        System.out.println("Download: " + landing.downloadText.getText() + ", "
                + landing.downloadHelper.downloader.file + " (" + landing.downloadHelper.downloader.file.length() + " bytes)");
        AppHarness.drawTo(landing.getWindow().getDecorView(), "target/voice-landing.png");
    }
}
