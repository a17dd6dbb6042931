/*
 * Shows two pages in a ViewPager, a FirstTabFragment and a SecondTabFragment, served by a
 * TabPagerAdapter. onCreate finds the views through initView, sizes the status bar spacer, builds
 * the pager and opens the page given by the "index" intent extra, 0 by default. Tapping tab1_text
 * or tab2_text moves the pager to page 0 or 1, and back closes the screen. selectTab styles the
 * two tab labels for a given position. The EventBus registration made in onCreate lasts until
 * onDestroy, so disable messages can show a dialog or close the screen.
 */
package com.talraria.testjar.ui.activity;

import app.base.BasePresenter;
import app.base.BaseActivity;
import lib.common.core.adapter.TabPagerAdapter;
import app.config.AppConfig;
import lib.common.core.presenter.ActivityPresenter;
import lib.common.core.presenter.ActivityView;
import sdk.app.core.ui.support.PageChangeListener;
import app.ui.list.FirstTabFragment;
import app.ui.list.SecondTabFragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.talraria.testjar.R;
import com.talraria.testjar.model.DisableData;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDetailActivity extends BaseActivity implements ActivityView, View.OnClickListener {

    public ViewPager viewPager;
    public FragmentManager fragmentManager;
    public TextView tab1Text, tab2Text;
    public View bar;

    /**
     * Position 0 gives tab1 the ffffff colour and the orange_rec3 background and leaves tab2 in
     * 666666 with none; 1 does the reverse, and any other value leaves both plain.
     */
    public void selectTab(int i) {
        tab1Text.setTextColor(getResources().getColor(i == 0 ? R.color.ymsh_2021_color_ffffff : R.color.ymsh_2021_color_666666));
        tab2Text.setTextColor(getResources().getColor(i == 1 ? R.color.ymsh_2021_color_ffffff : R.color.ymsh_2021_color_666666));

        // Resource id 0 removes the background, so the tab that is not selected loses its
        // highlight.
        tab1Text.setBackgroundResource(i == 0 ? R.drawable.ymsh_2021_orange_rec3 : 0);
        tab2Text.setBackgroundResource(i == 1 ? R.drawable.ymsh_2021_orange_rec3 : 0);
    }

    @Override
    public BasePresenter createPresenter() {
        return new ActivityPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void event(DisableData event) {
        if (event != null) {
            showDisableDialog(event.getErrorMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void event2(String text){
        if ("disable_finish".equals(text)){
            finish();
        }
    }

    public final void initView() {
        // Each view must exist in ymsh_2021_activity_my_detail; onCreate calls this right after
        // setContentView.
        bar = findViewById(R.id.bar);
        viewPager = findViewById(R.id.profit_content);
        tab1Text = findViewById(R.id.tab1_text);
        tab2Text = findViewById(R.id.tab2_text);
        findViewById(R.id.back).setOnClickListener(this);
        tab1Text.setOnClickListener(this);
        tab2Text.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The pager's change listener fires on these setCurrentItem calls as it does on swipes.
        if (v.getId() == R.id.back) {
            finish();
        }else if (v.getId() == R.id.tab1_text) {
            viewPager.setCurrentItem(0);
        }else if (v.getId() == R.id.tab2_text) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_activity_my_detail);
        EventBus.getDefault().register(this);
        initView();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            bar.setVisibility(View.GONE);
        }
        if (AppConfig.statusBarHeight > 0) {
            // The cast requires the bar to sit in a LinearLayout; a zero or negative
            // statusBarHeight keeps the height from the layout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar.getLayoutParams();
            params.height = AppConfig.statusBarHeight;
            bar.setLayoutParams(params);
        }

        fragmentManager = getSupportFragmentManager();

        ArrayList<Fragment> list = new ArrayList<>();
        Fragment firstTabFragment = new FirstTabFragment();
        Fragment secondTabFragment = new SecondTabFragment();
        list.add(firstTabFragment);
        list.add(secondTabFragment);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(fragmentManager, list);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the fragment count, here 2, keeps both pages alive once created, so
        // switching tabs does not rebuild either one.
        viewPager.setOffscreenPageLimit(list.size());
        // PageChangeListener is handed this activity.
        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        int index = getIntent().getIntExtra("index", 0);
        // ViewPager clamps the index into range, so an extra of 5 opens page 1 and a negative one
        // opens page 0.
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in onCreate, so the bus stops delivering to a
        // finished screen.
        EventBus.getDefault().unregister(this);
    }
}
