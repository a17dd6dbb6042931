/*
 * Drives the read screen as a PresenterItem. start shows the poster card and read area, sets the
 * introduction text, starts the audio, wires the close button and begins a once-a-second countdown
 * on the main thread. tick and playAudio share the handler and player with destroy. destroy drops
 * all pending ticks and releases the player, so it must run before the screen goes.
 */
package f0;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.ui.widget.CountDownCloseImg;
import com.meltara.speech.voicereadsdk.ui.widget.RotateCardView;
import com.meltara.speech.voicereadsdk.ui.widget.XfermodeTextView;

import java.util.List;

import d0.PresenterItem;
import h.DataHelper;
import i.AdManager;
import n.PosterAdapter;

/**
 * Runs the read screen: shows the posters and the read area, speaks the introduction, counts the
 * read time down and shows the close button; closing opens the landing page and closes the ad.
 * With showCloseFlag 1 the close button shows already after closeShowTime seconds.
 */
public class ReadControlPresenter implements PresenterItem {
    public final RotateCardView posterCard;
    public final ImageView bg;
    public final LinearLayout adInfo;
    public final LinearLayout readLayout;
    public final XfermodeTextView content;
    public final CountDownCloseImg close;
    public final LinearLayout countDownLayout;
    public final RecyclerView posterList;
    public final TextView countDown;
    public final TextView countDownClose;
    public final TextView introduce;
    public final String introduceSpeech;
    public final String adNameWrapped;
    /**
     * Read time in milliseconds; tick rounds it up to whole seconds.
     */
    public final int durationMs;
    public final int showCloseFlag;
    public final int closeShowTime;
    public final List<String> infoList;
    public final PosterAdapter posterAdapter;
    public final AdManager adManager;
    public final DataHelper dataHelper;
    public final String audio;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public MediaPlayer player;
    /**
     * Counts the ticks already run, starting from 0. Nothing resets it, and a second start would
     * post a second tick chain.
     */
    public int elapsedSeconds;

    public ReadControlPresenter(RotateCardView posterCard, ImageView bg, LinearLayout adInfo, LinearLayout readLayout,
                                XfermodeTextView content, CountDownCloseImg close, LinearLayout countDownLayout,
                                RecyclerView posterList, TextView countDown, TextView countDownClose, TextView introduce,
                                String introduceSpeech, String adNameWrapped, int durationMs, int showCloseFlag,
                                int closeShowTime, List<String> infoList, PosterAdapter posterAdapter,
                                AdManager adManager, DataHelper dataHelper, String audio) {
        this.posterCard = posterCard;
        this.bg = bg;
        this.adInfo = adInfo;
        this.readLayout = readLayout;
        this.content = content;
        this.close = close;
        this.countDownLayout = countDownLayout;
        this.posterList = posterList;
        this.countDown = countDown;
        this.countDownClose = countDownClose;
        this.introduce = introduce;
        this.introduceSpeech = introduceSpeech;
        this.adNameWrapped = adNameWrapped;
        this.durationMs = durationMs;
        this.showCloseFlag = showCloseFlag;
        this.closeShowTime = closeShowTime;
        this.infoList = infoList;
        this.posterAdapter = posterAdapter;
        this.adManager = adManager;
        this.dataHelper = dataHelper;
        this.audio = audio;
    }

    @Override
    public void start() {
        posterCard.setVisibility(View.VISIBLE);
        readLayout.setVisibility(View.VISIBLE);
        String text = introduceSpeech;
        if (infoList != null && !infoList.isEmpty()) {
            // Each info line goes on its own line below the speech; for example ["a","b"] gives
            // the speech followed by "\na\nb".
            text += "\n" + TextUtils.join("\n", infoList);
        }
        introduce.setText(text);
        introduce.setVisibility(View.VISIBLE);
        playAudio();
        close.setOnClickListener(v -> {
            List<?> posters = posterAdapter == null ? null : posterAdapter.data;
            // The last poster in the adapter's data becomes the landing page background, or null
            // when there is no adapter or no poster.
            String posterBg = posters == null || posters.isEmpty() ? null : (String) posters.get(posters.size() - 1);
            dataHelper.openLanding(posterBg);
            // The landing page is opened before finishAll closes the ad.
            adManager.finishAll();
        });
        countDownLayout.setVisibility(View.VISIBLE);
        tick();
    }

    /** Once a second: the seconds left to read, and the close button when its time has come. */
    void tick() {
        // Rounding up: a durationMs of 15500 gives 16 seconds, so on the tick where elapsedSeconds
        // is 3 the display shows 13.
        int left = (durationMs + 999) / 1000 - elapsedSeconds;
        // This is checked before the time-left test. With showCloseFlag 1 and closeShowTime 5, the
        // button appears on the sixth tick, when elapsedSeconds is 5, even while time remains.
        if (showCloseFlag == 1 && elapsedSeconds >= closeShowTime) {
            close.setVisibility(View.VISIBLE);
        }
        // At zero the countdown stops posting, hides its row and shows the close button, whatever
        // showCloseFlag is.
        if (left <= 0) {
            countDownLayout.setVisibility(View.INVISIBLE);
            close.setVisibility(View.VISIBLE);
            return;
        }
        countDown.setText(String.valueOf(left));
        countDownClose.setText("秒后可关闭");
        // This tick is counted before the next one is posted, so 1000 ms later the display shows
        // one second fewer.
        elapsedSeconds++;
        handler.postDelayed(this::tick, 1000);
    }

    void playAudio() {
        if (TextUtils.isEmpty(audio)) {
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(audio);
            // Playback starts only once asynchronous preparation finishes, which keeps the main
            // thread free.
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (Exception e) {
            // If the source or player state fails, the player is dropped, so the screen runs
            // without sound and destroy has nothing to release.
            player.release();
            player = null;
        }
    }

    @Override
    public void destroy() {
        // A null token clears every tick still queued on this handler, which ends the countdown
        // chain.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
