/*
 * Plain stand-in for the mob68 reward SDK's video player (closed ad service). It "plays" the ad in
 * the extra "info" for its video_time seconds (5 unless set), showing the title and the seconds
 * left; a tap on the ad is its click (reported with the time watched), the end reports the video
 * complete, and the close button, shown at the end, closes the landing page.
 */
package com.mob68.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import ad.reward.config.RewardAdManager;

public class VideoActivity extends Activity {
    public HashMap<String, Object> info;
    public TextView countdown;
    public TextView close;
    public int remaining;
    public long started;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        info = (HashMap<String, Object>) getIntent().getSerializableExtra("info");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(0xFF1E3A5F);
        TextView title = new TextView(this);
        title.setText(String.valueOf(info.get("title")));
        title.setTextColor(Color.WHITE);
        title.setTextSize(22);
        root.addView(title);
        countdown = new TextView(this);
        countdown.setTextColor(Color.YELLOW);
        root.addView(countdown);
        close = new TextView(this);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0xFF8B0000);
        close.setPadding(32, 16, 32, 16);
        close.setVisibility(View.GONE);
        root.addView(close);
        setContentView(root);
        root.setOnClickListener(v -> RewardAdManager.getInstance().handleAdClick(info, System.currentTimeMillis() - started));
        close.setOnClickListener(v -> {
            RewardAdManager.getInstance().notifyLandingPageClose();
            finish();
        });
        Object time = info.get("video_time");
        remaining = time == null ? 5 : Integer.parseInt(time.toString());
        started = System.currentTimeMillis();
        if (RewardAdManager.getInstance().listener != null) {
            RewardAdManager.getInstance().listener.onVideoPlayStart();
        }
        tick();
    }

    void tick() {
        if (remaining > 0) {
            countdown.setText(remaining + " s");
            remaining--;
            countdown.postDelayed(this::tick, 1000);
        } else {
            countdown.setText("");
            close.setVisibility(View.VISIBLE);
            RewardAdManager.getInstance().onVideoComplete();
        }
    }
}
