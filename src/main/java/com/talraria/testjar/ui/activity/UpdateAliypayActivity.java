/*
 * Lets the user enter a real name and an account number and send them to the server. onCreate
 * inflates the form, registers with the default EventBus, requests the current account through the
 * presenter's api and attaches a watcher to each field. onAccountInfo prefills the form from that
 * reply. A submit click sends only while submitEnabled is true, which updateSubmitState derives
 * from the two filled flags, and onAlipayUpdated handles the reply.
 */
package com.talraria.testjar.ui.activity;

import app.store.SpUtils;
import app.base.BaseActivity;
import app.base.BasePresenter;
import app.config.AppConfig;
import app.sdk.core.presenter.AccountInfoObserver;
import app.sdk.core.presenter.ApplyWithdrawObserver;
import app.sdk.core.presenter.UpdateAliypayPresenter;
import app.sdk.core.presenter.UpdateAliypayView;
import app.sdk.core.helper.ToastUtil;
import app.sdk.core.ui.watcher.AlipayNoWatcher;
import app.sdk.core.ui.watcher.RealNameWatcher;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.talraria.testjar.R;
import com.talraria.testjar.model.AccountInfoBean;
import com.talraria.testjar.model.ApplyWithdrawBean;
import com.talraria.testjar.model.DisableData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateAliypayActivity extends BaseActivity implements UpdateAliypayView, View.OnClickListener {
    public EditText realNameEdit, alipayNoEdit;
    /**
     * Read by updateSubmitState together with alipayNoFilled; this class never writes either flag
     * itself.
     */
    public boolean realNameFilled = false;
    public boolean alipayNoFilled = false;
    public TextView submitText;
    public TextView titleText;
    /**
     * Gate for the submit click; only updateSubmitState changes it, so it stays false until that
     * method runs with both flags true.
     */
    public boolean submitEnabled = false;

    @Override
    public BasePresenter createPresenter() {
        return new UpdateAliypayPresenter(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_activity_upate_aliypay);
        EventBus.getDefault().register(this);
        findViewById(R.id.submit_text).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        submitText = findViewById(R.id.submit_text);
        realNameEdit = findViewById(R.id.real_name_text);
        alipayNoEdit = findViewById(R.id.zfb_num_edit);
        titleText = findViewById(R.id.title_text);
        View view = findViewById(R.id.bar);
        // The bar is hidden below Lollipop; when a status bar height is known the bar is resized
        // to it, and the cast needs the bar's parent to be a LinearLayout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            view.setVisibility(View.GONE);
        }
        if (AppConfig.statusBarHeight > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = AppConfig.statusBarHeight;
            view.setLayoutParams(layoutParams);
        }
        showLoading();
        // params is the inherited request map reused by every call; clearing it first keeps keys
        // from an earlier request, such as realName, out of this one.
        params.clear();
        addCommonParams();
        UpdateAliypayPresenter presenter = (UpdateAliypayPresenter) this.presenter;
        // The presenter field is typed as BasePresenter, so it is cast back to the type
        // createPresenter returned to reach its api.
        presenter.api.getAccountInfo(params).subscribe(new AccountInfoObserver(presenter));
        // Each watcher is handed this activity, so it can reach the public flags and
        // updateSubmitState.
        realNameEdit.addTextChangedListener(new RealNameWatcher(this));
        alipayNoEdit.addTextChangedListener(new AlipayNoWatcher(this));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit_text) {
            if (submitEnabled) {
                showLoading();
                params.clear();
                // Both values are trimmed before sending, so a name typed as " abc " is sent as
                // "abc".
                params.put("realName", "" + realNameEdit.getText().toString().trim());
                params.put("alipayNo", "" + alipayNoEdit.getText().toString().trim());
                addCommonParams();
                UpdateAliypayPresenter presenter = (UpdateAliypayPresenter) this.presenter;
                presenter.api.updateAlipay(params).subscribe(new ApplyWithdrawObserver(presenter));
            }
        } else if (v.getId() == R.id.back) {
            finish();
        }
    }


    /**
     * Restyles the button to match the new state: red background with white text when both flags
     * are true, grey background with grey text otherwise.
     */
    public void updateSubmitState() {
        if (realNameFilled && alipayNoFilled) {
            submitEnabled = true;
            submitText.setBackgroundResource(R.drawable.ymsh_2021_red_rec5);
            submitText.setTextColor(getResources().getColor(R.color.ymsh_2021_color_ffffff));
        } else {
            submitEnabled = false;
            submitText.setBackgroundResource(R.drawable.ymsh_2021_gray_rec2);
            submitText.setTextColor(getResources().getColor(R.color.ymsh_2021_color_999999));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onAccountInfo(AccountInfoBean baseBean) {
        hideLoading();
        int errorcode = baseBean.getCode();
        String msg;
        AccountInfoBean.DataBean dataBean = baseBean.getData();

        // Only code 101 with a data object fills the form; code 101 with null data falls through
        // to the toast branch below.
        if (dataBean != null && errorcode == 101) {
            // A null value, no account yet, leaves the field empty.
            realNameEdit.setText(dataBean.getRealName());
            alipayNoEdit.setText(dataBean.getAlipayNo());

            // The title wording depends only on whether the returned real name is empty, not on
            // the account number.
            if (ToastUtil.isEmpty(dataBean.getRealName())) {
                titleText.setText("设置支付宝账号");
            } else {
                titleText.setText("修改支付宝账号");
            }

        } else if (errorcode == 121 || errorcode == 122 || errorcode == 123) {
            // Codes 121 to 123 go to every registered DisableData subscriber, including this
            // activity's event(), which shows the dialog on the main thread.
            EventBus.getDefault().post(new DisableData(baseBean.getMsg()));
        } else {
            // A null message becomes the text "null" through the concatenation; any exception from
            // showing the toast is swallowed.
            msg = "" + baseBean.getMsg();
            try {
                SpUtils.showToast(UpdateAliypayActivity.this, msg);
            } catch (Exception ignored) {

            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onAlipayUpdated(ApplyWithdrawBean baseBean) {
        hideLoading();
        if (baseBean != null) {
            int errorcode = baseBean.getCode();
            String msg;
            if (baseBean.getCode() == 101) {
                // finish() only marks the activity to close, so the toast below still runs with
                // this activity as its context.
                finish();
                msg = "" + baseBean.getMsg();
                try {
                    SpUtils.showToast(UpdateAliypayActivity.this, msg);
                } catch (Exception ignored) {

                }
            } else if (errorcode == 121 || errorcode == 122 || errorcode == 123) {
                EventBus.getDefault().post(new DisableData(baseBean.getMsg()));
            } else {
                msg = "" + baseBean.getMsg();
                try {
                    SpUtils.showToast(UpdateAliypayActivity.this, msg);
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
        // Any String posted on the bus reaches this method; only the exact value "disable_finish"
        // closes the screen.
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
