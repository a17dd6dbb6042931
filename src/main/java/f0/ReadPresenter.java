/*
 * Connects the record button and the read controller as a PresenterItem. start makes this object
 * the listener of both. Each record state sets a tip text through AdTipHelper and starts or stops
 * the read. A failed result resets and enables the button and toasts its message; destroy clears
 * both listeners.
 */
package f0;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.widget.CustomVoiceImage;
import com.meltara.speech.voicereadsdk.ui.widget.GestureGuideView;
import com.meltara.speech.voicereadsdk.ui.widget.ImitateToastView;
import com.meltara.speech.voicereadsdk.ui.widget.XfermodeTextView;

import d0.PresenterItem;
import j0.AdTipHelper;
import k0.CategoryListener;

/**
 * The read itself: the record button's states go to the read controller, and its verdict to the
 * tip; a refused read enables the button again.
 */
public class ReadPresenter implements PresenterItem, CustomVoiceImage.RecordListener, CategoryListener.ReadListener {
    /**
     * Request code for the microphone permission asked in onRecordCancel; the activity's
     * permission result carries it back.
     */
    public static final int REQUEST_RECORD_AUDIO = 1;

    public final Activity activity;
    public final SingleAdDetailResult detail;
    public final CategoryListener readController;
    public final GestureGuideView guide;
    public final ImitateToastView toast;
    public final XfermodeTextView content;
    public final CustomVoiceImage recordBtn;
    public final TextView tip;

    public ReadPresenter(Activity activity, SingleAdDetailResult detail, CategoryListener readController,
                         GestureGuideView guide, ImitateToastView toast, XfermodeTextView content,
                         CustomVoiceImage recordBtn, TextView tip) {
        this.activity = activity;
        this.detail = detail;
        this.readController = readController;
        this.guide = guide;
        this.toast = toast;
        this.content = content;
        this.recordBtn = recordBtn;
        this.tip = tip;
    }

    @Override
    public void start() {
        readController.readListener = this;
        recordBtn.setRecordListener(this);
        guide.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecordStart() {
        guide.setVisibility(View.INVISIBLE);
        toast.setVisibility(View.INVISIBLE);
        AdTipHelper.bindTip(tip, detail, "tip_reading");
        readController.startRead();
    }

    @Override
    public void onRecordStop() {
        AdTipHelper.bindTip(tip, detail, "tip_parsing");
        readController.stopRead();
    }

    @Override
    public void onRecordCancel() {
        AdTipHelper.bindTip(toast, detail, "tip_permission");
        toast.setVisibility(View.VISIBLE);
        // A cancelled recording is treated as missing microphone access: the permission tip is
        // shown in the toast view and RECORD_AUDIO is requested.
        activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
    }

    @Override
    public void onRecordReset() {
        AdTipHelper.bindTip(tip, detail, "tip_waiting");
    }

    @Override
    public void onReadResult(boolean pass, String msg) {
        if (pass) {
            AdTipHelper.bindTip(tip, detail, "tip_success");
        } else {
            // Only a failed read re-enables the button; a pass leaves it as the stopped recording
            // left it.
            recordBtn.resetAndEnable();
            // A null message still resets the button but shows no toast.
            if (msg != null) {
                toast.show(msg);
            }
        }
    }

    @Override
    public void destroy() {
        // Clearing both listeners keeps late button or read callbacks from reaching this presenter
        // after the screen goes.
        recordBtn.setRecordListener(null);
        readController.readListener = null;
    }
}
