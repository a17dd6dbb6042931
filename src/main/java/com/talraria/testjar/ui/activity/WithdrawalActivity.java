/*
 * Lets the user type an amount and request a withdrawal to the bound account. Each onResume calls
 * loadWithdrawSetInfo, and onWithdrawSetInfo fills the balance, picks one of two account panels,
 * sets the minimum amount and an HTML remark, and keeps the data object for the fill-all button. A
 * submit click sends the trimmed amount only while submitEnabled is true, and onApplyWithdraw
 * shows a dialog and reloads on success. Codes 121 to 123 from either reply are posted on EventBus
 * and come back to event(), which shows the disable dialog.
 */
package com.talraria.testjar.ui.activity;

import app.store.SpUtils;
import app.base.BaseActivity;
import app.base.BasePresenter;
import app.config.AppConfig;
import app.sdk.core.dialog.ApplySuccessDialog;
import app.sdk.core.presenter.WithdrawObserver;
import app.sdk.core.presenter.WithdrawSetObserver;
import app.sdk.core.presenter.WithdrawalPresenter;
import app.sdk.core.presenter.WithdrawalView;
import app.sdk.core.helper.ToastUtil;
import app.sdk.core.ui.watcher.MoneyTextWatcher;
import app.util.CommonUtils;
import app.sdk.core.util.MoneyInputFilter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.talraria.testjar.R;
import com.talraria.testjar.model.ApplyWithdrawBean;
import com.talraria.testjar.model.DisableData;
import com.talraria.testjar.model.WithdrawSetInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawalActivity extends BaseActivity implements WithdrawalView, View.OnClickListener {
    public TextView remarkText;
    public EditText moneyEdit;
    public TextView withdrawableText, remarkTitle, submitText, toastText;
    public LinearLayout unboundLayout;
    public LinearLayout boundLayout;
    public TextView realNameText, alipayNoText;
    /**
     * Gate for the submit click; this class never sets it, so the button does nothing until the
     * public field is changed.
     */
    public boolean submitEnabled = false;
    /**
     * Set only by a successful onWithdrawSetInfo; it stays null until then, so the fill-all button
     * does nothing before the first reply.
     */
    public WithdrawSetInfoBean.DataBean withdrawData;

    public ApplySuccessDialog successDialog;
    public TextView minMoneyText;

    @Override
    public BasePresenter createPresenter() {
        return new WithdrawalPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_activity_with_drawal);
        EventBus.getDefault().register(this);
        initView();
        // The filter and the watcher both act on moneyEdit; the watcher receives this activity,
        // not the field.
        moneyEdit.setFilters(new InputFilter[]{new MoneyInputFilter()});
        moneyEdit.addTextChangedListener(new MoneyTextWatcher(this));
    }

    /**
     * Binds every view and click target used later, so it has to run before onClick or a reply
     * handler touches any field.
     */
    public final void initView() {
        toastText = findViewById(R.id.toast_tv);
        remarkText = findViewById(R.id.sm_text);
        moneyEdit = findViewById(R.id.money_text);
        withdrawableText = findViewById(R.id.ketixian_money_text);
        remarkTitle = findViewById(R.id.remark_title);
        unboundLayout = findViewById(R.id.shiming_layout1);
        boundLayout = findViewById(R.id.shiming_layout2);
        realNameText = findViewById(R.id.real_name_text);
        alipayNoText = findViewById(R.id.zfb_num_text);
        submitText = findViewById(R.id.submit_text);
        minMoneyText = findViewById(R.id.fragment_withdrawals_alipay_min_money_text);
        findViewById(R.id.change_layout).setOnClickListener(this);
        findViewById(R.id.submit_text).setOnClickListener(this);
        // The unbound panel itself is clickable and, like change_layout, opens the account form.
        findViewById(R.id.shiming_layout1).setOnClickListener(this);
        findViewById(R.id.all_in_text).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.record_layout).setOnClickListener(this);
        View view = findViewById(R.id.bar);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            view.setVisibility(View.GONE);
        }
        // Resizes the bar to the known status bar height; the cast needs the bar's parent to be a
        // LinearLayout.
        if (AppConfig.statusBarHeight > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = AppConfig.statusBarHeight;
            view.setLayoutParams(layoutParams);
        }
        // One dialog instance is created here and reused for every successful withdrawal.
        successDialog = new ApplySuccessDialog(this, "");
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.change_layout || v.getId() == R.id.shiming_layout1) {
            startActivity(new Intent(this, UpdateAliypayActivity.class));
        } else if (v.getId() == R.id.submit_text) {
            if (submitEnabled) {
                showLoading();
                params.clear();
                // The amount is trimmed before sending, so " 50 " is sent as "50".
                params.put("withdrawMoney", "" + moneyEdit.getText().toString().trim());
                addCommonParams();
                WithdrawalPresenter presenter = (WithdrawalPresenter) this.presenter;
                presenter.api.applyWithdraw(params).subscribe(new WithdrawObserver(presenter));
            }
        } else if (v.getId() == R.id.all_in_text) {
            if (withdrawData != null && !ToastUtil.isEmpty(withdrawData.getWithdrawAbleAmount())) {
                // Copies the whole withdrawable amount into the field, which also fires the text
                // watcher.
                moneyEdit.setText("" + withdrawData.getWithdrawAbleAmount());
            }
        } else if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.record_layout) {
            startActivity(new Intent(this, MyDetailActivity.class).putExtra("index", 1));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onResume() {
        // Reloading on every resume covers the first start, since onResume follows onCreate, and
        // refreshes the balance and account panel after returning from UpdateAliypayActivity.
        super.onResume();
        loadWithdrawSetInfo();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void loadWithdrawSetInfo() {
        showLoading();
        // Clearing the shared request map keeps the withdrawMoney key from a previous submit out
        // of this request.
        params.clear();
        addCommonParams();
        WithdrawalPresenter presenter = (WithdrawalPresenter) this.presenter;
        presenter.api.getWithdrawSetInfo(params).subscribe(new WithdrawSetObserver(presenter));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onWithdrawSetInfo(WithdrawSetInfoBean baseBean) {
        hideLoading();
        WithdrawSetInfoBean.DataBean dataBean = baseBean.getData();
        int errorcode = baseBean.getCode();
        String msg;
        // Only code 101 with non-null data updates the screen; code 101 with null data falls
        // through to the toast branch.
        if (dataBean != null && errorcode == 101) {
            withdrawData = dataBean;
            // For an amount of 12.50 the label reads ¥12.50.
            withdrawableText.setText("¥" + dataBean.getWithdrawAbleAmount());

            if (dataBean.getAccountInfo() != null) {
                WithdrawSetInfoBean.DataBean.AccountInfoBean accountInfoBean = dataBean.getAccountInfo();
                // The bound panel needs both a real name and an account number; if either is
                // empty, or accountInfo is null, the unbound panel shows instead.
                if (ToastUtil.isEmpty(accountInfoBean.getRealName()) || ToastUtil.isEmpty(accountInfoBean.getAlipayNo())) {
                    unboundLayout.setVisibility(View.VISIBLE);
                    boundLayout.setVisibility(View.GONE);
                } else {
                    unboundLayout.setVisibility(View.GONE);
                    boundLayout.setVisibility(View.VISIBLE);
                    realNameText.setText("" + CommonUtils.formatRealName(accountInfoBean.getRealName()));
                    // The account number is concatenated with "" before formatting, so a null
                    // value reaches the formatter as the text "null".
                    alipayNoText.setText("" + CommonUtils.formatAccountNo("" + accountInfoBean.getAlipayNo()));
                }
            } else {
                unboundLayout.setVisibility(View.VISIBLE);
                boundLayout.setVisibility(View.GONE);
            }

            if (dataBean.getWithdrawSet()!= null) {
                remarkText.setVisibility(View.VISIBLE);
                remarkTitle.setVisibility(View.VISIBLE);
                WithdrawSetInfoBean.DataBean.WithdrawSetBean withdrawSetBean = dataBean.getWithdrawSet();
                minMoneyText.setText("最低提现金额" + withdrawSetBean.getMinAmount() + "元");
                String str = withdrawSetBean.getRemark();
                // Android N and later take the legacy mode flag; older versions use the
                // one-argument fromHtml.
                Spanned terms =
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(str,
                                Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(str);
                remarkText.setText(terms);
            } else {
                remarkText.setVisibility(View.GONE);
                remarkTitle.setVisibility(View.GONE);
            }

        } else if (errorcode == 121 || errorcode == 122 || errorcode == 123) {
            // Posted rather than handled inline, so event() shows the dialog on the main thread.
            EventBus.getDefault().post(new DisableData(baseBean.getMsg()));
        } else {
            msg = "" + baseBean.getMsg();
            // A null message appears as "null"; any exception from the toast is swallowed.
            try {
                SpUtils.showToast(WithdrawalActivity.this, msg);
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
                // On success the field is cleared and the settings reloaded so the new balance
                // shows; the reload shows the loading indicator again.
                successDialog.showDialog();
                moneyEdit.setText("");
                loadWithdrawSetInfo();
            } else if (errorcode == 121 || errorcode == 122 || errorcode == 123) {
                EventBus.getDefault().post(new DisableData(baseBean.getMsg()));
            } else {
                msg = "" + baseBean.getMsg();
                try {
                    SpUtils.showToast(WithdrawalActivity.this, msg);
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
        // Only the exact string "disable_finish" closes the screen; other posted strings are
        // ignored.
        if ("disable_finish".equals(str)) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
