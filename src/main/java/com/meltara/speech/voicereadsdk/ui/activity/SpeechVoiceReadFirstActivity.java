/*
 * Builds the first voice-reading ad screen and hands its views to a set of presenters. onCreate
 * reads the ad detail from the "data" extra, wires a read controller to a binder and looks up the
 * views. When the detail is present, it fills the ad text and images and derives the intro
 * sentence and timing. It then hides the animated views, builds the presenter list, starts it
 * through a PresenterManager and enqueues a server request answered to a ResultConsumer. Values
 * derived from the detail are read when the presenters are constructed, so they must be set before
 * that list is built.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import a0.ResultConsumer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.ui.widget.CountDownCloseImg;
import com.meltara.speech.voicereadsdk.ui.widget.CustomVoiceImage;
import com.meltara.speech.voicereadsdk.ui.widget.GestureGuideView;
import com.meltara.speech.voicereadsdk.ui.widget.ImitateToastView;
import com.meltara.speech.voicereadsdk.ui.widget.RotateCardView;
import com.meltara.speech.voicereadsdk.ui.widget.XfermodeTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

import d0.PresenterItem;
import d0.PresenterManager;

import f0.AdInfoPresenter;
import f0.BgPresenter;
import f0.PosterPresenter;
import f0.ReadControlPresenter;
import f0.ReadPresenter;

import h.DataHelper;

import i.AdManager;
import i.AdManagerProvider;

import j0.AdTipHelper;
import j0.ImageLoader;

import k0.CategoryBinder;
import k0.CategoryCallback;
import k0.CategoryListener;

import n.PosterAdapter;

import o.BaseActivity;

import p.RequestParams;

import s.ServerRequestUtils;

import java.util.ArrayList;
import java.util.List;

public class SpeechVoiceReadFirstActivity extends BaseActivity {

    public RotateCardView mCdAdPoster;
    public RecyclerView mRvPoster;
    public ImageView mIvBg;
    public ImageView mAdTag;
    public LinearLayout mLayoutAdInfo;
    public XzVoiceRoundImageView mAdDetailAdIcon;
    public TextView mTvAdNameSubtitle;
    public TextView mTvAdName;

    public XfermodeTextView mAdDetailAdContent;
    public LinearLayout mLlReadLayout;
    public TextView mAdDetailsTip;

    public CustomVoiceImage mAdDetailsRecordBtn;
    public CountDownCloseImg mIvBack;
    public TextView mTvIntroduce;
    public LinearLayout mLlCountDown;
    public TextView mTvCountDown;
    public TextView mTvCountDownClose;
    public GestureGuideView mGestureGuideView;
    public ImitateToastView mLlBottomTextGuide;
    public SingleAdDetailResult mDetail;

    /**
     * Read controller built in onCreate; it holds this activity, its binder and the ad detail, and
     * is destroyed in onDestroy.
     */
    public CategoryListener mReadController;
    public AdManager mAdManager;
    public PresenterManager mUiController;
    public PosterAdapter mPosterAdapter;
    public String mIntroduceSpeech;
    public String mAdNameWrapped;
    public DataHelper mDataHelper;
    /**
     * Last URL of the packet image list, handed to PosterPresenter; stays null when the list is
     * null or empty.
     */
    public String mLastNetworkUrl;
    /**
     * Intro duration in milliseconds, converted from the detail's seconds; 0 when no detail was
     * passed.
     */
    public int mDuration;
    public int mShowCloseFlag;
    public int mCloseShowTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_read_first);

        // When a listener is set, it hears onAdShow as soon as the layout is set, before the
        // detail is read or any view is filled.
        if (SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {
            SpeechVoiceSdk.getAdManger().getVoiceAdListener().onAdShow();
        }

        // This may be null; the block guarded by mDetail != null and the presenter list below
        // check for that.
        mDetail = getIntent().getParcelableExtra("data");
        // The read controller holds this activity and a binder whose callback wraps the controller
        // itself; bind(this) runs before the detail is assigned on the controller.
        mReadController = new CategoryListener();
        mReadController.activity = this;
        CategoryBinder binder = new CategoryBinder();
        mReadController.binder = binder;
        binder.callback = new CategoryCallback(mReadController);
        binder.bind(this);
        mReadController.detail = mDetail;

        mDataHelper = new DataHelper(this);

        mAdManager = AdManagerProvider.getManager();
        // Registered here and unregistered in onDestroy, so the manager holds this activity only
        // while it is alive.
        mAdManager.register(this);

        ConstraintLayout contentLayout = findViewById(R.id.xlx_voice_content);
        mCdAdPoster = findViewById(R.id.xlx_voice_cd_ad_poster);
        mRvPoster = findViewById(R.id.xlx_voice_vp_ad_poster);
        XzVoiceRoundImageView adDetailAdPoster = findViewById(R.id.xlx_voice_detail_ad_poster_mask);
        mIvBg = findViewById(R.id.xlx_voice_iv_bg);
        mAdTag = findViewById(R.id.xlx_voice_ad_tag);
        mLayoutAdInfo = findViewById(R.id.xlx_voice_cl_ad_info);
        mAdDetailAdIcon = findViewById(R.id.xlx_voice_detail_ad_icon);
        mTvAdNameSubtitle = findViewById(R.id.xlx_voice_tv_ad_name_subtitle);
        mTvAdName = findViewById(R.id.xlx_voice_tv_ad_name);
        mAdDetailAdContent = findViewById(R.id.xlx_voice_detail_ad_content);
        mLlReadLayout = findViewById(R.id.xlx_voice_layout_read);
        mAdDetailsTip = findViewById(R.id.xlx_voice_detail_ad_tip);
        mAdDetailsRecordBtn = findViewById(R.id.xlx_voice_detail_record_btn);
        mIvBack = findViewById(R.id.xlx_voice_icon_back);
        mTvIntroduce = findViewById(R.id.xlx_voice_tv_introduce);
        mLlCountDown = findViewById(R.id.xlx_voice_ll_count_down);
        mTvCountDown = findViewById(R.id.xlx_voice_tv_count_down);
        mTvCountDownClose = findViewById(R.id.xlx_voice_tv_count_down_close);
        findViewById(R.id.root_layout);
        mGestureGuideView = findViewById(R.id.xlx_voice_guide_microphone);
        mLlBottomTextGuide = findViewById(R.id.xlx_voice_layout_bottom_text_guide);

        if (mDetail != null) {
            // 海报背景
            mPosterAdapter = new PosterAdapter();
            mRvPoster.setAdapter(mPosterAdapter);
            mPosterAdapter.setData(mDetail.packetImgList);

            // A null image list or an empty one (get(-1)) throws and is swallowed, leaving
            // mLastNetworkUrl null; with three URLs it takes index 2, the last.
            try {
                List<String> imgList = mDetail.packetImgList;
                mLastNetworkUrl = imgList.get(imgList.size() - 1);
            } catch (Throwable t) {
                // ignore
            }

            // 广告信息
            mTvAdName.setText(String.format("【%s】", mDetail.adName.trim()));
            mTvAdNameSubtitle.setText(mDetail.adNameSuffix);
            mAdDetailAdContent.setText("\"" + mDetail.adContent + "\"");
            ImageLoader.getInstance().loadImage(this, mDetail.iconUrl, mAdDetailAdIcon);

            AdTipHelper.bindTip(mAdDetailsTip, mDetail, "tip_waiting");

            // With left text "Say ", name "Foo" and right text " now", the spoken intro becomes
            // "Say 【Foo】 now".
            mIntroduceSpeech = mDetail.advertVoiceIntroduce.delayTextLeft
                    + "【" + mDetail.adName + "】"
                    + mDetail.advertVoiceIntroduce.delayTextRight;

            mAdNameWrapped = "【" + mDetail.adName + "】";

            // Converts the intro duration from seconds to milliseconds; 2.5 becomes 2500, and any
            // fraction of a millisecond is dropped by the cast.
            mDuration = (int) (mDetail.advertVoiceIntroduce.duration * 1000);
            mCloseShowTime = mDetail.playFirstShowCloseTime;
            mShowCloseFlag = mDetail.playFirstShowClose;
        }

        // Every animated view starts INVISIBLE, which keeps its layout space, before the
        // presenters are started.
        mIvBg.setVisibility(View.INVISIBLE);
        mCdAdPoster.setVisibility(View.INVISIBLE);
        mLayoutAdInfo.setVisibility(View.INVISIBLE);
        mAdDetailAdContent.setVisibility(View.INVISIBLE);
        mAdTag.setVisibility(View.INVISIBLE);
        mLlReadLayout.setVisibility(View.INVISIBLE);
        mIvBack.setVisibility(View.INVISIBLE);
        mTvIntroduce.setVisibility(View.INVISIBLE);
        mLlCountDown.setVisibility(View.INVISIBLE);
        mLlBottomTextGuide.setVisibility(View.INVISIBLE);
        mGestureGuideView.setVisibility(View.INVISIBLE);
        // ui管理器
        List<PresenterItem> controllers = new ArrayList<>();
        controllers.add(new BgPresenter(mIvBg));
        controllers.add(new AdInfoPresenter(mLayoutAdInfo, mAdDetailAdContent, mAdTag));
        // ReadPresenter receives mDetail as it stands, so it may get null here.
        controllers.add(new ReadPresenter(
                this,
                mDetail,
                mReadController,
                mGestureGuideView,
                mLlBottomTextGuide,
                mAdDetailAdContent,
                mAdDetailsRecordBtn,
                mAdDetailsTip
        ));
        // Without a detail this presenter gets null strings, a null intro list, null audio, a null
        // adapter and zeros for the duration and close settings.
        controllers.add(new ReadControlPresenter(
                mCdAdPoster,
                mIvBg,
                mLayoutAdInfo,
                mLlReadLayout,
                mAdDetailAdContent,
                mIvBack,
                mLlCountDown,
                mRvPoster,
                mTvCountDown,
                mTvCountDownClose,
                mTvIntroduce,
                mIntroduceSpeech,
                mAdNameWrapped,
                mDuration,
                mShowCloseFlag,
                mCloseShowTime,
                mDetail == null ? null : mDetail.advertVoiceIntroduce.infoList,
                mPosterAdapter,
                mAdManager,
                mDataHelper,
                mDetail == null ? null : mDetail.advertVoiceIntroduce.audio
        ));
        controllers.add(new PosterPresenter(this, mIvBg, mLastNetworkUrl));
        // Presenters are handed over in the order they were added and are run from start().
        mUiController = new PresenterManager(controllers);
        mUiController.start();

        // The request is enqueued, so its result reaches ResultConsumer later, after onCreate has
        // returned.
        ServerRequestUtils.Holder.INSTANCE.api.requestData(RequestParams.create(null))
                .enqueue(new ResultConsumer(this));
    }

    @Override
    public void onDestroy() {
        // Cleanup runs after the base class: the ad manager registration is released first, then
        // the read controller, then the presenter manager.
        super.onDestroy();
        mAdManager.unregister(this);
        mReadController.destroy();
        mUiController.destroy();
    }

}
