/*
 * Shows the landing page that follows the reading screen. It reads a page result from the "data"
 * extra and a poster URL from "poster_bg", then fills the name, content, icon and poster. Keywords
 * go in a three-column grid and rewards in a single row, and the download button is bound to an
 * app downloader through a DownloadHelper. When no page result was passed, only the views are
 * looked up and nothing is registered, which is why onDestroy checks the helper for null.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageRewardList;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

import j0.DownloadHelper;
import j0.ImageLoader;

import n.KeywordAdapter;
import n.RewardAdapter;

import o.BaseActivity;

import t.AppDownloader;

import java.util.List;

public class SpeechVoiceReadFirstLandingActivity extends BaseActivity {

    public RecyclerView keywordList;
    public RecyclerView progressList;
    public XzVoiceRoundImageView posterImage;
    public XzVoiceRoundImageView iconImage;
    public TextView adNameText;
    public TextView downloadText;
    public TextView downloadDescText;

    public String buttonMsg;
    public String posterUrl;
    public DownloadHelper downloadHelper;
    public RewardAdapter progressAdapter;
    public KeywordAdapter keywordAdapter;

    public static final int DEFAULT_FLAG = 0;
    public OverPageResult pageResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_read_first_landing);
        pageResult = getIntent().getParcelableExtra("data");
        posterUrl = getIntent().getStringExtra("poster_bg");
        keywordList = findViewById(R.id.xlx_voice_rv_keyword);
        progressList = findViewById(R.id.xlx_voice_rv_progress);
        posterImage = findViewById(R.id.xlx_voice_detail_ad_poster);
        iconImage = findViewById(R.id.xlx_voice_detail_ad_icon);
        TextView nameSubtitle = findViewById(R.id.xlx_voice_tv_ad_name_subtitle);
        adNameText = findViewById(R.id.xlx_voice_tv_ad_name);
        downloadText = findViewById(R.id.xlx_voice_tv_download);
        downloadDescText = findViewById(R.id.xlx_voice_tv_download_description);

        // Everything below depends on the page result; without it the layout shows its defaults.
        if (pageResult != null) {
            buttonMsg = pageResult.getButtonMsg();
            downloadDescText.setText(pageResult.getAdContent());
            downloadText.setText(buttonMsg);
            keywordAdapter = new KeywordAdapter();
            keywordList.setLayoutManager(new GridLayoutManager(this, 3));
            keywordList.setAdapter(keywordAdapter);

            progressAdapter = new RewardAdapter();
            progressList.setAdapter(progressAdapter);

            adNameText.setText(pageResult.getAdvertName());
            ImageLoader.getInstance().loadImage(this, pageResult.getIconUrl(), iconImage);
            // The poster is loaded only when the caller passed "poster_bg"; the icon is loaded
            // without such a check.
            if (posterUrl != null) {
                ImageLoader.getInstance().loadPoster(this, posterUrl, posterImage);
            }
            if (pageResult.getKeyword() != null) {
                keywordAdapter.setData(pageResult.getKeyword());
            }
            List<OverPageRewardList> reward = pageResult.getRewardList();
            // The span count equals the reward count so every reward sits in one row; for example,
            // 4 rewards give 4 columns. The size check matters because GridLayoutManager rejects a
            // span count below 1.
            if (reward != null && reward.size() > 0) {
                progressList.setLayoutManager(new GridLayoutManager(this, reward.size()));
                // The adapter's list is replaced directly, so notifyDataSetChanged is needed to
                // redraw it.
                progressAdapter.data = reward;
                progressAdapter.notifyDataSetChanged();
            }
            // The downloader is keyed by the ad id as text, the log id and the package name.
            AppDownloader appDownloadManager = AppDownloader.create(
                    this, String.valueOf(pageResult.getAdId()), pageResult.getLogId(), pageResult.getPackageName()
            );
            downloadHelper = new DownloadHelper(
                    downloadText,
                    appDownloadManager,
                    buttonMsg,
                    pageResult
            );
            // The helper is registered for the downloader's updates; onDestroy removes it through
            // the helper's own downloader field.
            appDownloadManager.register(downloadHelper);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadHelper != null) {
            downloadHelper.downloader.unregister(downloadHelper);
        }
    }

}
