/*
 * Lets the user pick one of several preset amounts from a two-column grid and request a withdrawal
 * to the bound account. onCreate binds views and then builds the grid, and each onResume calls
 * loadWithdrawInfo, whose reply in onWithdrawInfo fills the balance, the account panel, the grid's
 * amounts and an optional HTML description. selectMoney stores the chosen amount and enables the
 * submit button; a submit click sends that amount, and onApplyWithdraw shows a dialog and reloads
 * on success. Codes 121 to 123 are posted on EventBus and handled by event(), which shows the
 * disable dialog.
 */
package com.talraria.testjar.ui.activity;

import app.store.SpUtils;
import app.base.BaseActivity;
import app.base.BasePresenter;
import app.config.AppConfig;
import app.sdk.core.dialog.ApplySuccessDialog;
import app.sdk.core.presenter.WithdrawCenterSubmitObserver;
import app.sdk.core.presenter.WithdrawInfoObserver;
import app.sdk.core.presenter.WithdrawalCenterPresenter;
import app.sdk.core.presenter.WithdrawalCenterView;
import app.sdk.core.helper.ToastUtil;
import app.util.CommonUtils;
import app.mall.core.util.ConfigUtil;
import app.mall.core.util.GridSpaceDecoration;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talraria.testjar.R;
import com.talraria.testjar.adapter.MoneyAdapter;
import com.talraria.testjar.model.ApplyWithdrawBean;
import com.talraria.testjar.model.DisableData;
import com.talraria.testjar.model.WithdrawInfoBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawalCenterActivity extends BaseActivity implements WithdrawalCenterView, View.OnClickListener {
    public TextView descriptionText;
    public RecyclerView moneyRecyclerView;
    public MoneyAdapter moneyAdapter;
    public TextView withdrawableText;
    public LinearLayout unboundLayout;
    public LinearLayout boundLayout;
    public TextView realNameText, alipayNoText, descriptionTitle, submitText;
    /**
     * Set true only by selectMoney and never reset in this class, so once an amount is chosen the
     * button stays active, even after a successful withdrawal.
     */
    public boolean submitEnabled = false;
    /**
     * Holds the last value passed to selectMoney; it is null until then, but submit is also
     * disabled until then.
     */
    public String selectedMoney;
    public ApplySuccessDialog successDialog;

    @Override
    public BasePresenter createPresenter() {
        return new WithdrawalCenterPresenter(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_activity_with_drawal_center);
        EventBus.getDefault().register(this);
        // initView must run first, because initRecyclerView uses moneyRecyclerView, which stays
        // null until initView looks it up.
        initView();
        initRecyclerView();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onResume() {
        super.onResume();
        // Runs on first start too, since onResume follows onCreate, and again after returning from
        // the account form or the record screen.
        loadWithdrawInfo();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void loadWithdrawInfo() {
        showLoading();
        // Clearing the shared request map keeps the withdrawMoney key from an earlier submit out
        // of this request.
        params.clear();
        addCommonParams();
        WithdrawalCenterPresenter presenter = (WithdrawalCenterPresenter) this.presenter;
        presenter.api.getWithdrawInfo(params).subscribe(new WithdrawInfoObserver(presenter));
    }

    public final void initRecyclerView() {
        // The adapter starts with no data, and onWithdrawInfo fills it with setNewData; it is
        // given this activity through withdrawalActivity.
        moneyAdapter = new MoneyAdapter(R.layout.ymsh_2021_money_item, null);
        moneyAdapter.withdrawalActivity = this;
        ConfigUtil.getInstance();
        moneyRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The decoration's span count of 2 matches the GridLayoutManager, and the spacing is the
        // dp_10 dimension converted to pixels.
        moneyRecyclerView.addItemDecoration(new GridSpaceDecoration(2,  CommonUtils.getDimenPx(this, R.dimen.dp_10), false));
        moneyRecyclerView.setAdapter(moneyAdapter);
        moneyRecyclerView.setNestedScrollingEnabled(false);
        moneyRecyclerView.setFocusableInTouchMode(false);
        moneyRecyclerView.requestFocus();
    }

    public final void initView() {
        moneyRecyclerView = findViewById(R.id.money_recyclerview);
        descriptionText = findViewById(R.id.sm_text);
        withdrawableText = findViewById(R.id.money_text);
        unboundLayout = findViewById(R.id.sm_layout1);
        boundLayout = findViewById(R.id.sm_layout2);
        realNameText = findViewById(R.id.real_name_text);
        alipayNoText = findViewById(R.id.zfb_num_text);
        descriptionTitle = findViewById(R.id.tx_title_text);
        submitText = findViewById(R.id.submit_text);
        submitText.setOnClickListener(this);
        findViewById(R.id.change_layout).setOnClickListener(this);
        findViewById(R.id.bd_text).setOnClickListener(this);
        findViewById(R.id.record_text).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        View view = findViewById(R.id.bar);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            view.setVisibility(View.GONE);
        }
        if (AppConfig.statusBarHeight > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = AppConfig.statusBarHeight;
            view.setLayoutParams(layoutParams);
        }
        successDialog = new ApplySuccessDialog(this, "");
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onClick(View v) {
        // Both the change link and the bind text open UpdateAliypayActivity; coming back triggers
        // onResume and a reload.
        if (v.getId() == R.id.change_layout || v.getId() == R.id.bd_text) {
            startActivity(new Intent(this, UpdateAliypayActivity.class));
        } else if (v.getId() == R.id.record_text) {
            startActivity(new Intent(this, WithdrawalRecordActivity.class));
        } else if (v.getId() == R.id.submit_text) {
            if (submitEnabled) {
                showLoading();
                params.clear();
                // Sends the amount last passed to selectMoney, without trimming.
                params.put("withdrawMoney", "" + selectedMoney);
                addCommonParams();
                WithdrawalCenterPresenter presenter = (WithdrawalCenterPresenter) this.presenter;
                presenter.api.applyCenterWithdraw(params).subscribe(new WithdrawCenterSubmitObserver(presenter));
            }
        } else if (v.getId() == R.id.back) {
            finish();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onWithdrawInfo(WithdrawInfoBean baseBean) {
        hideLoading();
        WithdrawInfoBean.DataBean dataBean = baseBean.getData();
        int errorcode = baseBean.getCode();
        String msg;
        // Only code 101 with non-null data updates the screen; code 101 with null data falls
        // through to the toast branch.
        if (dataBean != null && errorcode == 101) {
            // An amount of 88 is shown as ¥88.
            withdrawableText.setText("¥" + dataBean.getWithdrawAbleAmount());

            WithdrawInfoBean.DataBean.AccountInfoBean accountInfoBean = dataBean.getAccountInfo();
            if (accountInfoBean != null) {
                // The bound panel is used only when both the name and the account number are
                // non-empty; otherwise, or with no account info, the unbound panel shows.
                if (ToastUtil.isEmpty(accountInfoBean.getRealName()) || ToastUtil.isEmpty(accountInfoBean.getAlipayNo())) {
                    unboundLayout.setVisibility(View.VISIBLE);
                    boundLayout.setVisibility(View.GONE);
                } else {
                    unboundLayout.setVisibility(View.GONE);
                    boundLayout.setVisibility(View.VISIBLE);
                    realNameText.setText("" + CommonUtils.formatRealName(accountInfoBean.getRealName()));
                    // The account number is concatenated with "" first, so the formatter always
                    // receives a non-null String.
                    alipayNoText.setText("" + CommonUtils.formatAccountNo("" + accountInfoBean.getAlipayNo()));
                }
            } else {
                unboundLayout.setVisibility(View.VISIBLE);
                boundLayout.setVisibility(View.GONE);
            }

            WithdrawInfoBean.DataBean.WithdrawSetBean withdrawSetBean = dataBean.getWithdrawSet();
            // When withdraw settings are absent, the grid and the description keep whatever the
            // previous load showed.
            if (withdrawSetBean != null) {
                List<String> list = withdrawSetBean.getWithdrawAmountList();
                // A null list leaves the grid with its previous amounts; a non-null list replaces
                // them.
                if (null != list) {
                    moneyAdapter.setNewData(list);
                }
                String str = withdrawSetBean.getWithdrawDescription();
                // An empty or null description hides both the text and its title.
                if (!ToastUtil.isEmpty(str))  {
                    descriptionTitle.setVisibility(View.VISIBLE);
                    descriptionText.setVisibility(View.VISIBLE);
                    str = "" + str;
                    // Android N and later need the mode flag; older versions fall back to the
                    // one-argument fromHtml.
                    Spanned terms =
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(str,
                                    Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(str);
                    descriptionText.setText(terms);
                } else {
                    descriptionTitle.setVisibility(View.GONE);
                    descriptionText.setVisibility(View.GONE);
                }
            }

        } else if (errorcode == 121 || errorcode == 122 || errorcode == 123) {
            // Posting sends the message to every registered DisableData subscriber, including
            // event() here, which runs on the main thread.
            EventBus.getDefault().post(new DisableData(baseBean.getMsg()));
        } else {
            msg = "" + baseBean.getMsg();
            // A null message appears as "null"; any exception from the toast is swallowed.
            try {
                SpUtils.showToast(WithdrawalCenterActivity.this, msg);
            } catch (Exception ignored) {

            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onApplyWithdraw(ApplyWithdrawBean baseBean) {
        hideLoading();
        if (baseBean != null) {
            int errorcode = baseBean.getCode();
            String msg;
            if (baseBean.getCode() == 101) {
                // After success the dialog opens and the info is reloaded; selectedMoney and
                // submitEnabled are left as they were, so the same amount can be sent again.
                successDialog.showDialog();
                loadWithdrawInfo();
            } else if (errorcode == 121 || errorcode == 122 || errorcode == 123) {
                EventBus.getDefault().post(new DisableData(baseBean.getMsg()));
            } else {
                msg = "" + baseBean.getMsg();
                try {
                    SpUtils.showToast(WithdrawalCenterActivity.this, msg);
                } catch (Exception ignored) {

                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void event(DisableData data) {
        if (null != data) {
            showDisableDialog(data.getErrorMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void event2(String str) {
        // Any String posted on the bus arrives here; only "disable_finish" closes the screen.
        if ("disable_finish".equals(str)) {
            finish();
        }
    }

    /**
     * Stores the chosen amount and switches the button to its enabled style, white text on a red
     * background.
     */
    public void selectMoney(String money) {
        selectedMoney = money;
        submitEnabled = true;
        submitText.setTextColor(getResources().getColor(R.color.ymsh_2021_color_ffffff));
        submitText.setBackgroundResource(R.drawable.ymsh_2021_red_rec5);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the bus no longer delivers to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
