package com.meltara.speech.voicereadsdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceReadFirstActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import examples.VoiceHostApp;
import s.ServerRequestUtils;
import testing.AppHarness;
import voicead.VoiceAdServer;

/**
 * The voice ad server stand-in on this machine, one per test sandbox (the SDK keeps the address
 * it first sees), and the host's start of a voice-read ad against it.
 */
public class VoiceStandIn implements VoiceAdListener {
    /**
     * Static so every test in one sandbox shares one server, because the SDK keeps the first base
     * address it sees.
     */
    private static VoiceAdServer server;

    public final List<String> events = new ArrayList<>();

    public static synchronized VoiceAdServer server() {
        // Only the first call builds the server; the media provider below is set again on every
        // call.
        if (server == null) {
            try {
                // Port 0 lets the system choose a free port.
                server = new VoiceAdServer(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            ServerRequestUtils.baseUrl = server.baseUrl();
        }
        // Robolectric's MediaPlayer plays any sound it is given for half a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        return server;
    }

    /** The host shows an ad: returns its read screen once created and started. */
    public ActivityController<SpeechVoiceReadFirstActivity> showAd() {
        server();
        VoiceHostApp.showVoiceAd(RuntimeEnvironment.getApplication(), this);
        Intent[] started = new Intent[1];
        // Polls until the host has started the read screen; the one-element array carries that
        // intent out of the lambda.
        AppHarness.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The read screen is built from the very intent the host started, so it gets the host's
        // extras.
        return Robolectric.buildActivity(SpeechVoiceReadFirstActivity.class, started[0]).setup();
    }

    public static void touch(View view, int action) {
        // Down and event time 0, touch at (10, 10), meta state 0; the event is recycled once
        // dispatched.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 10, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Override
    public void onAdShow() {
        // Events are kept in call order so a test can compare the whole list.
        events.add("show");
    }

    @Override
    public void onAdError(String msg) {
        events.add("error " + msg);
    }
}
