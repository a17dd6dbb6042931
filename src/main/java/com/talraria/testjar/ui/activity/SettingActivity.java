/*
 * Shows the settings screen; onCreate sets the layout, fits the status bar placeholder and makes
 * the wx_num_set_layout row open WechatNumSetActivity.
 */
package com.talraria.testjar.ui.activity;

import app.base.BasePresenter;
import app.base.BaseActivity;
import app.config.AppConfig;
import lib.common.core.presenter.ActivityPresenter;
import lib.common.core.presenter.ActivityView;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talraria.testjar.R;

public class SettingActivity extends BaseActivity implements ActivityView, View.OnClickListener {
    @Override
    public BasePresenter createPresenter() {
        // This class issues no calls on the presenter.
        return new ActivityPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_activity_setting);

        View barView = findViewById(R.id.bar);
        // Below Lollipop the status bar placeholder is hidden; otherwise it is sized to
        // AppConfig.statusBarHeight when that height is known (greater than 0).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            barView.setVisibility(View.GONE);
        }
        if (AppConfig.statusBarHeight > 0) {
            // The cast requires the bar's parent in this layout to be a LinearLayout; any other
            // parent type throws ClassCastException.
            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) barView.getLayoutParams(); //取状态栏占位控件当前的布局参数
            linearParams.height = AppConfig.statusBarHeight;
            barView.setLayoutParams(linearParams);
        }
        // This row is the only view given a click listener here, so onClick checks for its id
        // alone.
        findViewById(R.id.wx_num_set_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wx_num_set_layout) {
            Intent intent = new Intent(this, WechatNumSetActivity.class);
            startActivity(intent);
        }
    }
}
