/*
 * Shows one red-packet record per row: its type name, creation time and amount string. Rows have
 * no click handling.
 */
package com.talraria.testjar.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talraria.testjar.R;
import com.talraria.testjar.model.PagingRedPacketRecordBean;

import java.util.List;

public class RedPkgMoneyAdapter extends BaseQuickAdapter<PagingRedPacketRecordBean.DataBean.RecordsBean, BaseViewHolder> {
    public RedPkgMoneyAdapter(@LayoutRes int layoutResId, @Nullable List<PagingRedPacketRecordBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PagingRedPacketRecordBean.DataBean.RecordsBean bean) {
        // Appending "" makes each value a String, so a null field shows as the text "null".
        helper.setText(R.id.text, bean.getTypeName() + "");
        helper.setText(R.id.time_text, bean.getCreateTime() + "");
        helper.setText(R.id.num_text, bean.getAmountStr() + "");
    }
}
