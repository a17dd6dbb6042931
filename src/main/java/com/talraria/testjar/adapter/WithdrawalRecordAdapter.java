/*
 * Binds one withdrawal record to one list row for a BaseQuickAdapter. The base adapter calls
 * convert once per visible item with a view holder. convert shows or hides the remark block,
 * writes the amount and creation date as given, and maps the numeric status to a fixed label. No
 * state is kept between calls, so each row is set only from its own record.
 */
package com.talraria.testjar.adapter;

import app.sdk.core.helper.ToastUtil;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talraria.testjar.R;
import com.talraria.testjar.model.PagingWithdrawRecordBean;

import java.util.List;

public class WithdrawalRecordAdapter extends BaseQuickAdapter<PagingWithdrawRecordBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * Passes the row layout and the initial list straight to the base adapter; the list may be
     * null, as the annotation allows.
     */
    public WithdrawalRecordAdapter(@LayoutRes int layoutResId, @Nullable List<PagingWithdrawRecordBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Both branches below set the remark's visibility because list rows are recycled, so a row
     * that earlier showed a record with a remark must be hidden again for one without.
     */
    @Override
    public void convert(BaseViewHolder helper, PagingWithdrawRecordBean.DataBean.RecordsBean itemData) {
        // 提现记录显示
        if (!ToastUtil.isEmpty(itemData.getRemark())) {
            // 有提现描述，显示
            helper.setVisible(R.id.remark_layout, true);
            helper.setText(R.id.remark_text,itemData.getRemark());
        } else {
            // 无提现描述，隐藏
            helper.setVisible(R.id.remark_layout, false);
        }
        // 0提现中  1提现中  2已拒绝  3已提现  4提现失败
        // 显示提现金额
        helper.setText(R.id.money_text,"" + itemData.getAmountStr());
        // 显示时间
        helper.setText(R.id.time_text,itemData.getCreateDate());
        // 显示状态
        String statusStr = "";
        // Status 0 and 1 share the same in-progress label; status 3, for example, falls through to
        // the third branch and shows the withdrawn label.
        if (itemData.getStatus() == 0 ||itemData.getStatus() == 1) {
            statusStr = "提现中";
        } else if (itemData.getStatus() == 2) {
            statusStr = "已拒绝";
        } else if (itemData.getStatus() == 3) {
            statusStr = "已提现";
        } else if (itemData.getStatus() == 4) {
            statusStr = "提现失败";
        }
        // Any status outside 0 to 4, such as 5 or -1, leaves statusStr empty, so the label is
        // cleared rather than keeping a recycled row's old text.
        helper.setText(R.id.status_text,"" + statusStr);
    }
}
