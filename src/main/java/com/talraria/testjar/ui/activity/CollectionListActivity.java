/*
 * Hosts a pager with a single CollectFragment, a title indicator above it, and an edit/finish
 * toggle for the fragment's list. It registers with EventBus in onCreate and unregisters in
 * onDestroy. While it is registered, the strings "main" or "disable_finish" close the screen, and
 * a DisableData shows its error message as a toast. The edit toggle swaps the two header views
 * and, while currentTab is 0, sets the fragment's edit state directly.
 */
package com.talraria.testjar.ui.activity;

import lib.common.core.adapter.TabPagerAdapter;
import app.base.BasePresenter;
import app.base.BaseActivity;
import app.config.AppConfig;
import lib.common.core.presenter.ActivityPresenter;
import lib.common.core.presenter.ActivityView;
import lib.common.core.ui.adapter.CollectTitleAdapter;
import lib.common.core.ui.fragment.CollectFragment;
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

public class CollectionListActivity extends BaseActivity implements ActivityView, View.OnClickListener {

    public String[] tabTitles = new String[]{"淘宝平台"};
    public ViewPager viewPager;
    public MagicIndicator magicIndicator;

    /**
     * The fragment's edit state is changed only while this is 0; for any other value the edit
     * buttons just flip editFlag.
     */
    public int currentTab = 0;
    // 0 不编辑状态 1 编辑状态
    public int editMode = 0;
    public CollectFragment collectFragment;

    public RelativeLayout editDelLayout;
    public TextView editDelFinishText;
    /**
     * Edit toggle used for tabs other than 0: it becomes 1 after the edit button and 0 after
     * finish.
     */
    public int editFlag = 0;

    @Override
    public BasePresenter createPresenter() {
        return new ActivityPresenter(this);
    }

    /**
     * EventBus delivers every posted String to both this method and event2, so each string is
     * checked by both. "main" closes the screen here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String str) {
        if (str.equals("main")) {
            finish();
        }
    }

    /**
     * A posted DisableData shows its error message as a toast, and a null one is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void event(DisableData disableData) {
        if (disableData != null) {
            showToast(disableData.getErrorMsg());
        }
    }

    /**
     * Closes the screen on "disable_finish". The comparison starts from the constant, so a null
     * string can't throw here.
     */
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
            // The edit and finish views swap visibility, so only one of them is on screen at a
            // time.
            editDelLayout.setVisibility(View.GONE);
            editDelFinishText.setVisibility(View.VISIBLE);
            if (currentTab == 0) {
                editMode = 1;
                if (collectFragment != null) {
                    // Entering edit mode first clears any earlier selection in the fragment's
                    // list.
                    collectFragment.unselectAll();
                }
            } else {
                editFlag = 1;
            }
        } else if (v.getId() == R.id.edit_del_finish) {
            editDelLayout.setVisibility(View.VISIBLE);
            editDelFinishText.setVisibility(View.GONE);
            if (currentTab == 0) {
                editMode = 0;
                if (collectFragment != null) {
                    // Leaving edit mode hides the fragment's bottom bar and turns the adapter's
                    // flag off before refreshAdapter. That way the redraw no longer shows the edit
                    // state.
                    collectFragment.bottomLayout.setVisibility(View.GONE);
                    collectFragment.adapter.editMode = false;
                    collectFragment.refreshAdapter();
                }
            } else {
                editFlag = 0;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_activity_footprint_360);
        // Paired with the unregister in onDestroy; without it the bus would keep the finished
        // activity subscribed.
        EventBus.getDefault().register(this);
        View barView = findViewById(R.id.bar);
        viewPager = findViewById(R.id.fragment_footprint_content);
        editDelLayout = findViewById(R.id.edit_del_layout);
        editDelFinishText = findViewById(R.id.edit_del_finish);
        magicIndicator = findViewById(R.id.fragment_footprint_magic);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            barView.setVisibility(View.GONE);
        }
        // 适配状态栏高度
        if (AppConfig.statusBarHeight > 0) {
            // The cast requires the bar's parent to be a LinearLayout, or ClassCastException is
            // thrown.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) barView.getLayoutParams();
            layoutParams.height = AppConfig.statusBarHeight;
            barView.setLayoutParams(layoutParams);
        }
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.edit_del_layout).setOnClickListener(this);
        findViewById(R.id.edit_del_finish).setOnClickListener(this);
        FragmentManager manager = getSupportFragmentManager();
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The single fragment is also kept in collectFragment, so onClick can drive its edit state
        // directly.
        collectFragment = new CollectFragment();
        fragments.add(collectFragment);
        TabPagerAdapter adapter = new TabPagerAdapter(manager, fragments);
        // Pages up to two positions away from the current one are kept alive rather than
        // destroyed.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CollectTitleAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        ToastUtil.bindPager(magicIndicator, viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
