/*
 * Shows a screen whose only setup is the top bar: it inflates the layout, hides the bar below
 * Lollipop, and sets the bar's height to AppConfig.statusBarHeight when that is positive.
 */
package com.talraria.testjar.ui.activity;

import app.base.BasePresenter;
import app.base.BaseActivity;
import app.config.AppConfig;
import lib.common.core.presenter.ActivityPresenter;
import lib.common.core.presenter.ActivityView;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talraria.testjar.R;

public class WechatNumSetActivity extends BaseActivity implements ActivityView {

    @Override
    public BasePresenter createPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_activity_wechat_num_set);
        View view = findViewById(R.id.bar);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            view.setVisibility(View.GONE);
        }
        // The cast needs the bar's parent to be a LinearLayout; a zero or negative height leaves
        // the layout's own height in place.
        if (AppConfig.statusBarHeight > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = AppConfig.statusBarHeight;
            view.setLayoutParams(layoutParams);
        }
    }
}
