/*
 * Shows the footprint list in a pager holding one FootprintFragment, with a title indicator, a
 * fixed title and an edit/finish toggle. It uses the same layout as the collection screen.
 * EventBus registration runs from onCreate to onDestroy. During that time "main" or
 * "disable_finish" closes the screen and a DisableData is shown as a toast. While currentTab is 0,
 * the toggle also sets the fragment's edit state; otherwise it only swaps which header view is
 * visible.
 */
package com.talraria.testjar.ui.activity;

import app.base.BasePresenter;
import app.base.BaseActivity;
import app.config.AppConfig;
import lib.common.core.presenter.ActivityPresenter;
import lib.common.core.presenter.ActivityView;
import lib.common.core.ui.adapter.FootPrintTitleAdapter;
import app.ui.list.FootprintFragment;
import lib.common.core.adapter.TabPagerAdapter;
import lib.common.core.helper.ToastUtil;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.talraria.testjar.R;
import com.talraria.testjar.model.DisableData;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FootPrintActivity extends BaseActivity implements ActivityView, View.OnClickListener {

    public TextView titleText;
    public String[] tabTitles = new String[]{"淘宝平台"};
    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    public FootprintFragment footprintFragment;
    /**
     * onClick touches the fragment only while this is 0. For any other value the edit buttons just
     * swap the two header views.
     */
    public int currentTab = 0;
    // 0 不编辑状态 1 编辑状态
    public int editMode = 0;

    public RelativeLayout editDelLayout;
    public TextView editDelFinishText;
    public int extraFlag = 0;

    @Override
    public BasePresenter createPresenter() {
        return new ActivityPresenter(this);
    }

    /**
     * Every posted String reaches both this method and event2. "main" finishes the screen here,
     * and "disable_finish" finishes it in event2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String str) {
        if (str.equals("main")) {
            finish();
        }
    }

    /**
     * Shows the error message of a posted DisableData as a toast, and skips null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void event(DisableData disableData) {
        if (disableData != null) {
            showToast(disableData.getErrorMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void event2(String str) {
        if ("disable_finish".equals(str)) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.edit_del_layout) {
            // Hides the edit entry and shows the finish text, so the two are never visible
            // together.
            editDelLayout.setVisibility(View.GONE);
            editDelFinishText.setVisibility(View.VISIBLE);
            if (currentTab == 0) {
                editMode = 1;
                if (footprintFragment != null) {
                    // Clears any selection left over from an earlier edit session before the list
                    // is edited again.
                    footprintFragment.unselectAll();
                }
            }
        } else if (v.getId() == R.id.edit_del_finish) {
            editDelLayout.setVisibility(View.VISIBLE);
            editDelFinishText.setVisibility(View.GONE);
            if (currentTab == 0) {
                editMode = 0;
                if (footprintFragment != null) {
                    // The adapter flag is cleared before refreshAdapter, so the redrawn list
                    // leaves edit mode. The bottom bar is hidden along with it.
                    footprintFragment.bottomLayout.setVisibility(View.GONE);
                    footprintFragment.adapter.editMode = false;
                    footprintFragment.refreshAdapter();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_activity_footprint_360);
        // Matched by the unregister in onDestroy, so the bus doesn't keep this activity after it
        // is destroyed.
        EventBus.getDefault().register(this);
        View barView = findViewById(R.id.bar);
        titleText = findViewById(R.id.title_text);
        viewPager = findViewById(R.id.fragment_footprint_content);
        editDelLayout = findViewById(R.id.edit_del_layout);
        editDelFinishText = findViewById(R.id.edit_del_finish);
        magicIndicator = findViewById(R.id.fragment_footprint_magic);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            barView.setVisibility(View.GONE);
        }
        // 适配状态栏高度
        if (AppConfig.statusBarHeight > 0) {
            // The bar's parent must be a LinearLayout for this cast to succeed.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) barView.getLayoutParams();
            layoutParams.height = AppConfig.statusBarHeight;
            barView.setLayoutParams(layoutParams);
        }
        titleText.setText("我的足迹");
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.edit_del_layout).setOnClickListener(this);
        findViewById(R.id.edit_del_finish).setOnClickListener(this);
        FragmentManager manager = getSupportFragmentManager();
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Kept in a field as well as in the pager list, so the edit buttons can reach the
        // fragment's adapter and bottom bar.
        footprintFragment = new FootprintFragment();
        fragments.add(footprintFragment);
        TabPagerAdapter adapter = new TabPagerAdapter(manager, fragments);
        // Keeps pages within two positions of the visible one alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new FootPrintTitleAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        ToastUtil.bindPager(magicIndicator, viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
