/*
 * Hosts one fragment chosen by the intent's linkType extra under a shared title bar. onCreate
 * registers on the EventBus, finds the bar views and sizes the status bar placeholder, then
 * openFragmentFromLink adds the fragment and passes linkValue on as its url for types 2 and 3.
 * Fragments set the title by posting UpdateActivityTitleData, and only events carrying the flag
 * taken while the title was empty change it. Posting the strings "close" or "disable_finish"
 * closes the page, and DisableData shows the disable dialog.
 */
package com.talraria.testjar.ui.activity;

import app.base.BasePresenter;
import app.base.BaseActivity;
import app.config.AppConfig;
import lib.common.core.presenter.ActivityPresenter;
import lib.common.core.presenter.ActivityView;
import app.ui.list.ContentFragment;
import app.ui.list.WebFragment;
import app.ui.list.DetailFragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentManager;

import com.talraria.testjar.R;
import com.talraria.testjar.model.DisableData;
import com.talraria.testjar.model.UpdateActivityTitleData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 实现功能:  二级页面
 *
 * 按 linkType 打开:
 *          *       linkType
 *          *  1    1            ContentFragment
 *          *  2    2            DetailFragment
 *          *  3    3            WebFragment
 *
*/

public class SecondLevelActivity extends BaseActivity implements ActivityView, View.OnClickListener {

    public FragmentManager fragmentManager;

    public TextView titleText;

    public View titleLayout;
    public ImageView backImg;

    /**
     * Flag of the source allowed to set the title; it is empty until an UpdateActivityTitleData
     * arrives while the title text is empty.
     */
    public String currentFlag = "";

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void event(DisableData data) {
        if (data != null) {
            showDisableDialog(data.getErrorMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void event2(String str) {
        if ("disable_finish".equals(str)) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void event3(String str) {
        // Both String subscribers receive every String posted: this one closes on "close", event2
        // on "disable_finish".
        if ("close".equals(str)) {
            finish();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(UpdateActivityTitleData data) {
        String title = data.getTitle();
        String flag = data.getFlag();

        // Example: with an empty title, flag "a" with title "T1" sets currentFlag to "a" and shows
        // "T1"; a later event with flag "b" is ignored, while one with flag "a" replaces the text.
        if(titleText.getText().equals("")){
            currentFlag = flag;
        }

        if (currentFlag.equals(flag)){
            // Concatenation shows a null title as "null".
            titleText.setText(""+title);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No saved state is handed on, so a recreated page restores no fragment without its
        // fields next to the one openFragmentFromLink makes.
        super.onCreate(null);
        setContentView(R.layout.ymsh_2021_activity_second);
        EventBus.getDefault().register(this);
        initViews();
        openFragmentFromLink();
    }

    public final void openFragmentFromLink() {
        String linkType = getIntent().getStringExtra("linkType");
        String linkValue = getIntent().getStringExtra("linkValue");

        fragmentManager = getSupportFragmentManager();

        // Types 1 and 2 swap the title bar background, back icon and title color; type 3 keeps the
        // layout's own look, and any other value adds no fragment.
        if (linkType.equals("1")) {
            titleLayout.setBackgroundResource(R.drawable.ymsh_2021_red_rec10);
            backImg.setBackgroundResource(R.drawable.ymsh_2021_back_left_white);
            titleText.setTextColor(getResources().getColor(R.color.ymsh_2021_color_ffffff));
            ContentFragment contentFragment = new ContentFragment();
            // Set before the transaction, so the fragment already has the flag when its lifecycle
            // starts.
            contentFragment.fromSecondLevel = true;
            // commitAllowingStateLoss does not throw if the activity's state was already saved,
            // and the transaction runs later on the main thread.
            fragmentManager.beginTransaction()
                    .add(R.id.content_layout, contentFragment)
                    .commitAllowingStateLoss();
        } else if (linkType.equals("2")) {
            titleLayout.setBackgroundResource(R.drawable.ymsh_2021_red_rec10);
            backImg.setBackgroundResource(R.drawable.ymsh_2021_back_left_white);
            titleText.setTextColor(getResources().getColor(R.color.ymsh_2021_color_ffffff));
            DetailFragment detailFragment = new DetailFragment();
            detailFragment.fromSecondLevel = true;
            fragmentManager.beginTransaction()
                    .add(R.id.content_layout, detailFragment)
                    .commitAllowingStateLoss();
            // Assigned after commit, which only schedules the transaction, so the url is in place
            // before the fragment's lifecycle runs.
            detailFragment.url = linkValue;
        } else if (linkType.equals("3")) {
            WebFragment webFragment = new WebFragment();
            webFragment.fromSecondLevel = true;
            fragmentManager.beginTransaction()
                    .add(R.id.content_layout, webFragment)
                    .commitAllowingStateLoss();
            // isUrlSet is always false on a fragment created just above, so the url is always set
            // here.
            if (!webFragment.isUrlSet) {
                webFragment.url = linkValue;
                webFragment.isUrlSet = true;
            }
        }
    }

    public final void initViews() {
        titleLayout = findViewById(R.id.title_layout);
        backImg = findViewById(R.id.back_img);
        titleText = findViewById(R.id.title_text);
        findViewById(R.id.back).setOnClickListener(this);

        View barView = findViewById(R.id.bar);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            barView.setVisibility(View.GONE);
        }

        if (AppConfig.statusBarHeight > 0) {
            // The cast requires the bar's parent in this layout to be a LinearLayout.
            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) barView.getLayoutParams(); //取状态栏占位控件当前的布局参数
            linearParams.height = AppConfig.statusBarHeight;

            barView.setLayoutParams(linearParams);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate, so all four subscribers stop receiving events.
        EventBus.getDefault().unregister(this);
    }
}
