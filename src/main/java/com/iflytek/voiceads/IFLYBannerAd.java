/*
 * Wraps an AdSlot in a FrameLayout that the host adds to its layout. The callback given to loadAd
 * is kept in a field because showAd's close button reports onAdClose through it. For that reason
 * loadAd must come before showAd. destroy marks the slot as destroyed, clears the children and
 * detaches this view from its parent.
 */
package com.iflytek.voiceads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import ad.xunfei.sdk.AdSlot;
import ad.xunfei.sdk.listener.BannerCallback;

/**
 * A banner ad view: createBannerAd makes it, setParameter sets a parameter, loadAd loads with its
 * callback, showAd shows the received ad's image with a close button, destroy destroys it.
 */
public class IFLYBannerAd extends FrameLayout {
    public final AdSlot slot;
    public BannerCallback callback;

    IFLYBannerAd(Activity activity, String unitId) {
        super(activity);
        slot = new AdSlot(activity, unitId);
    }

    public static IFLYBannerAd createBannerAd(Activity activity, String unitId) {
        return new IFLYBannerAd(activity, unitId);
    }

    public void setParameter(String key, Object value) {
        slot.loader.setExtra(key, value);
    }

    public void loadAd(BannerCallback callback) {
        this.callback = callback;
        // The callback is passed twice: as itself, and as a method reference to its onAdReceive.
        slot.load(callback, callback::onAdReceive);
    }

    public void showAd() {
        slot.show(this);
        // The button is added after slot.show(this), so it is the last child of this FrameLayout
        // and is drawn on top.
        TextView close = new TextView(getContext());
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0x99000000);
        close.setPadding(16, 4, 16, 4);
        addView(close, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        close.setOnClickListener(v -> {
            removeAllViews();
            setVisibility(View.GONE);
            callback.onAdClose();
        });
    }

    public void destroy() {
        slot.destroyed = true;
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
