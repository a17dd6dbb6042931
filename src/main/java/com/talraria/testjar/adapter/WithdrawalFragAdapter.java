/*
 * Binds one withdrawal record per row: amount, date, an optional remark and a status label derived
 * from its numeric status.
 */
package com.talraria.testjar.adapter;

import app.sdk.core.helper.ToastUtil;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talraria.testjar.R;
import com.talraria.testjar.model.WithdrawListBean;

import java.util.List;

public class WithdrawalFragAdapter extends BaseQuickAdapter<WithdrawListBean.DataBean.RecordsBean, BaseViewHolder> {
    public WithdrawalFragAdapter(@LayoutRes int layoutResId, @Nullable List<WithdrawListBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WithdrawListBean.DataBean.RecordsBean bean) {
        // The remark block shows only for non-empty remarks and is hidden otherwise, so a recycled
        // row does not keep an older remark.
        if (!ToastUtil.isEmpty(bean.getRemark())) {
            helper.setVisible(R.id.remark_layout, true);
            helper.setText(R.id.remark_text, bean.getRemark());
        } else {
            helper.setVisible(R.id.remark_layout, false);
        }
        // Prefixing "" turns the amount into text, so a null amount shows as "null".
        helper.setText(R.id.money_text, "" + bean.getAmountStr());
        helper.setText(R.id.time_text, bean.getWithdrawDate());

        String statusText = "";
        // Statuses 0 (applying) and 1 (approved) both read 提现中 ("withdrawing"). Status 2 means
        // refused, 3 paid and 4 payment failed. Any other value leaves the label empty.
        if (bean.getStatus() == 0 || bean.getStatus() == 1) {//0：申请中，1：同意
            statusText = "提现中";
        } else if (bean.getStatus() == 2) {//2：拒绝
            statusText = "已拒绝";
        } else if (bean.getStatus() == 3) {//3：已打款
            statusText = "已提现";
        } else if (bean.getStatus() == 4) {//4：打款失败
            statusText = "提现失败";
        }
        helper.setText(R.id.status_text, "" + statusText);
    }
}
