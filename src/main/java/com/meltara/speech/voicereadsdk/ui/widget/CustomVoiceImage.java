/*
 * Implements a press-and-hold record button. Pressing the inner button checks the record-audio
 * permission: without it listeners hear onRecordCancel, and with it they hear onRecordStart while
 * a start cue plays from the assets and a decoration animation shows. Releasing or cancelling the
 * touch while recording switches to a parsing animation, sends onRecordStop and disables the
 * widget, so the owner must re-enable it, for example with resetAndEnable, before the next press.
 * Each event goes first to recordListener, when set, then to every entry of recordListeners, and
 * start, stop and cancel are sent only while recordListener is set.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltara.speech.voicereadsdk.R;

import j0.ImageLoader;
import j0.PermissionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CustomVoiceImage extends FrameLayout {
    /**
     * Extra listeners notified after recordListener; initView empties the list.
     */
    public List<RecordListener> recordListeners = new ArrayList();
    public ImageView decorationImage;
    public ImageView parseImage;
    public FrameLayout voiceImageLayout;
    public FrameLayout voiceIntroduceLayout;
    public CircularProgressView voiceIntroduceProgress;
    public ImageView animImage;
    public RippleView rippleView;
    public ImageView voiceButton;
    public ImageView readingImage;
    public Context context;
    /**
     * Primary listener; while it is null, presses and releases notify nobody and change no
     * recording state.
     */
    public RecordListener recordListener;
    /**
     * True from a started press until release, cancel, showParsingState or resetState; it keeps a
     * release without a started recording from sending onRecordStop.
     */
    public boolean recording;

    /**
     * Gives the same visuals and disabled state as a finished recording, but notifies no listener.
     */
    public void showParsingState() {
        this.decorationImage.setVisibility(View.INVISIBLE);
        this.readingImage.setVisibility(View.INVISIBLE);
        this.recording = false;
        this.animImage.setVisibility(View.INVISIBLE);
        this.parseImage.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadResource(this.context, R.drawable.xlx_voice_detail_voice_btn_image_animation_dialog, this.parseImage);
        this.setEnabled(false);
    }

    /**
     * Enables first, then resets, so listeners hear onRecordReset with the button already usable.
     */
    public void resetAndEnable() {
        setEnabled(true);
        resetState();
    }

    public CustomVoiceImage(@NonNull Context context) {
        this(context, null);
    }

    public CustomVoiceImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView uses the constructor argument because this.context is only assigned afterwards; the
     * touch handler and showParsingState read this.context later.
     */
    public CustomVoiceImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
        this.context = context;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public final void initView(Context context) {
        // Inflated without attaching and then added by addView, which places the inflated root
        // inside this frame.
        View view = LayoutInflater.from(context).inflate(R.layout.xlx_voice_weight_voice_btn_layout, this, false);
        this.animImage = view.findViewById(R.id.xlx_voice_detail_voice_btn_animation);
        this.decorationImage = view.findViewById(R.id.xlx_voice_detail_voice_decoration_animation);
        this.voiceImageLayout = view.findViewById(R.id.xlx_voice_detail_voice_btn_layout);
        this.rippleView = view.findViewById(R.id.xlx_voice_detail_voice_ripple);
        this.voiceButton = view.findViewById(R.id.xlx_voice_detail_voice_btn);
        this.readingImage = view.findViewById(R.id.xlx_voice_xzvoice_iv_reading);
        ImageView introduceAnim = view.findViewById(R.id.xlx_voice_iv_voice_introduce_anim);
        this.voiceIntroduceLayout = view.findViewById(R.id.xlx_voice_fl_voice_introduce);
        this.voiceIntroduceProgress = view.findViewById(R.id.xlx_voice_progressbar);
        this.parseImage = view.findViewById(R.id.xlx_voice_iv_voice_parse);
        this.addView(view);
        this.recordListeners.clear();
        this.voiceButton.setClickable(true);
        // The listener returns true for every event, so the inner button's own touch and click
        // handling never runs.
        this.voiceButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Without the record permission the press ends here as a cancel: no
                        // recording flag, no cue and no animation.
                        if (!PermissionUtils.hasPermission(Manifest.permission.RECORD_AUDIO) && CustomVoiceImage.this.recordListener != null) {
                            CustomVoiceImage.this.recordListener.onRecordCancel();
                            Iterator cancelIterator = CustomVoiceImage.this.recordListeners.iterator();

                            while(cancelIterator.hasNext()) {
                                RecordListener recordListener = (RecordListener)cancelIterator.next();
                                recordListener.onRecordCancel();
                            }

                            return true;
                        }

                        if (CustomVoiceImage.this.recordListener != null) {
                            boolean isMicrophoneOccupied = false;
                            // getActiveRecordingConfigurations exists from API 24, so on older
                            // systems the microphone always counts as free; the result is only
                            // logged and does not change the flow.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                AudioManager audioManager = (AudioManager) CustomVoiceImage.this.getContext().getSystemService(Context.AUDIO_SERVICE);
                                for (AudioRecordingConfiguration configuration : audioManager.getActiveRecordingConfigurations()) {
                                    if (configuration.getClientAudioSource() == MediaRecorder.AudioSource.MIC) {
                                        isMicrophoneOccupied = true;
                                        break;
                                    }
                                }
                            }
                            Log.e("MyLogger", isMicrophoneOccupied ? "麦克风被占用" : "麦克风未被占用");
                            CustomVoiceImage.this.recordListener.onRecordStart();
                            Iterator startIterator = CustomVoiceImage.this.recordListeners.iterator();

                            while(startIterator.hasNext()) {
                                RecordListener recordListener = (RecordListener)startIterator.next();
                                recordListener.onRecordStart();
                            }

                            // Clearing the ripple's stopped flag lets it animate again; resetState
                            // sets it back.
                            CustomVoiceImage.this.recording = true;
                            CustomVoiceImage.this.rippleView.stopped = false;
                            // A new MediaPlayer plays the cue on each press and is released once
                            // the cue has played. If the asset fails to load, only the cue sound is
                            // skipped.
                            MediaPlayer mediaPlayer = new MediaPlayer();
                            Resources resources = CustomVoiceImage.this.getResources();
                            AssetManager assetDir = resources.getAssets();

                            try {
                                AssetFileDescriptor fileDescriptor = assetDir.openFd("start_record_voice.mp3");
                                mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                                fileDescriptor.close();
                                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                mediaPlayer.prepare();
                                mediaPlayer.start();
                            } catch (IOException e) {
                                mediaPlayer.release();
                                e.printStackTrace();
                            }

                            CustomVoiceImage.this.decorationImage.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().loadResource(CustomVoiceImage.this.context, R.drawable.xlx_voice_detail_voice_decoration_animation_dialog, CustomVoiceImage.this.decorationImage);
                        }

                        // Keeps parent views from taking over the gesture while the button is
                        // held; the release branch lifts this.
                        CustomVoiceImage.this.requestDisallowInterceptTouchEvent(true);
                        break;
                    // ACTION_UP and ACTION_CANCEL both end the recording.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A release with no recording in progress, for example after a permission
                        // cancel, changes nothing except the touch-intercept flag.
                        if (CustomVoiceImage.this.recordListener != null && CustomVoiceImage.this.recording) {
                            CustomVoiceImage.this.decorationImage.setVisibility(View.INVISIBLE);
                            CustomVoiceImage.this.readingImage.setVisibility(View.INVISIBLE);
                            CustomVoiceImage.this.recording = false;
                            CustomVoiceImage.this.animImage.setVisibility(View.INVISIBLE);
                            CustomVoiceImage.this.parseImage.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().loadResource(CustomVoiceImage.this.context, R.drawable.xlx_voice_detail_voice_btn_image_animation_dialog, CustomVoiceImage.this.parseImage);
                            CustomVoiceImage.this.recordListener.onRecordStop();
                            Iterator stopIterator = CustomVoiceImage.this.recordListeners.iterator();

                            while(stopIterator.hasNext()) {
                                RecordListener recordListener = (RecordListener)stopIterator.next();
                                recordListener.onRecordStop();
                            }

                            // Disabling the widget also disables the inner button, which stops its
                            // touch listener from receiving events until it is enabled again.
                            CustomVoiceImage.this.setEnabled(false);
                        }

                        CustomVoiceImage.this.requestDisallowInterceptTouchEvent(false);
                }

                return true;
            }
        });
    }

    public View getVoiceImageLayout() {
        return this.voiceImageLayout;
    }

    public View getVoiceIntroduceLayout() {
        return this.voiceIntroduceLayout;
    }

    public CircularProgressView getVoiceIntroduceProgress() {
        return this.voiceIntroduceProgress;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Android calls a view's touch listener only while that view is enabled, so the inner
        // button must follow this widget's enabled state for the widget to block presses.
        super.setEnabled(enabled);
        this.voiceButton.setEnabled(enabled);
    }

    public void setRecordListener(RecordListener listener) {
        this.recordListener = listener;
    }

    /**
     * Unlike a release, reset notifies listeners even when nothing was recording, and it leaves
     * the enabled state unchanged.
     */
    public void resetState() {
        if (this.recordListener != null) {
            this.recordListener.onRecordReset();
        }

        Iterator iterator = this.recordListeners.iterator();

        while(iterator.hasNext()) {
            RecordListener recordListener = (RecordListener)iterator.next();
            recordListener.onRecordReset();
        }

        this.recording = false;
        // The animation and decoration become GONE and the parse image INVISIBLE; invalidate
        // redraws the ripple in its stopped state.
        this.animImage.setVisibility(View.GONE);
        this.parseImage.setVisibility(View.INVISIBLE);
        this.decorationImage.setVisibility(View.GONE);
        this.rippleView.stopped = true;
        this.rippleView.invalidate();
    }

    /**
     * Callbacks for the recording cycle: start on a permitted press, stop on release, cancel when
     * the record permission is missing, and reset from resetState.
     */
    public interface RecordListener {
        void onRecordStart();

        void onRecordReset();

        void onRecordCancel();

        void onRecordStop();
    }
}
