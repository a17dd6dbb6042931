/*
 * Builds a splash ad on an AdSlot. loadAd requests the ad and reports onAdLoaded; showAd needs
 * that loaded ad, adds a full-size frame to the container holding the image and a skip label, and
 * starts a once-per-second countdown. Skip clicks and the end of the countdown both go through
 * end, which reports only the first of them.
 */
package ad.xunfei.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import ad.xunfei.sdk.listener.SplashCallback;

/**
 * A full-screen splash ad: the ad's image in the host's container with a skip button counting
 * down "count_down" seconds (5 unless set); skip and time over are reported apart.
 */
public class SplashAd {
    public final AdSlot slot;
    public final SplashCallback callback;
    public ViewGroup container;
    public FrameLayout view;
    public TextView skip;
    public int remaining;
    public boolean counting;

    public SplashAd(Activity activity, String unitId, SplashCallback callback) {
        this.callback = callback;
        slot = new AdSlot(activity, unitId);
    }

    public void setParameter(String key, Object value) {
        // Passes the extra straight to this slot's loader, after the global settings copied at
        // construction.
        slot.loader.setExtra(key, value);
    }

    public void loadAd() {
        slot.load(callback, callback::onAdLoaded);
    }

    public void showAd(ViewGroup container) {
        this.container = container;
        view = new FrameLayout(slot.activity);
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        slot.show(view);
        skip = new TextView(slot.activity);
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(0x99000000);
        skip.setPadding(24, 12, 24, 12);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        params.setMargins(0, 32, 32, 0);
        view.addView(skip, params);
        skip.setOnClickListener(v -> end(true));
        String countDown = slot.loader.adParam.getString("count_down");
        // A missing count_down gives 5; a value that isn't an integer makes parseInt throw.
        remaining = countDown == null ? 5 : Integer.parseInt(countDown);
        counting = true;
        tick();
    }

    void tick() {
        if (!counting) {
            return;
        }
        // With count_down 3 the label reads 3, 2, 1 a second apart, and the fourth tick, 3 s after
        // showAd, reports time over; 0 or less ends at once.
        if (remaining <= 0) {
            end(false);
            return;
        }
        skip.setText("跳过 " + remaining);
        remaining--;
        view.postDelayed(this::tick, 1000);
    }

    void end(boolean skipped) {
        if (!counting) {
            return;
        }
        // Clearing counting first stops the pending tick and makes a later skip or timeout do
        // nothing.
        counting = false;
        if (skipped) {
            callback.onAdSkip();
        } else {
            callback.onAdTimeOver();
        }
    }

    public void destroy() {
        // Marks the slot destroyed so late load results and exposure polling are dropped.
        slot.destroyed = true;
        counting = false;
        if (container != null) {
            container.removeView(view);
        }
    }
}
