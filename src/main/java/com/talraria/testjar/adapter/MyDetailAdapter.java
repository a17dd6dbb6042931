/*
 * Shows account detail records with their creation time, a name derived from the record type, and
 * the amount text.
 */
package com.talraria.testjar.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talraria.testjar.R;
import com.talraria.testjar.model.PagingAccountDetailBean;

import java.util.List;

public class MyDetailAdapter extends BaseQuickAdapter<PagingAccountDetailBean.DataBean.RecordsBean,BaseViewHolder> {

    public MyDetailAdapter(@LayoutRes int layoutResId, @Nullable List<PagingAccountDetailBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PagingAccountDetailBean.DataBean.RecordsBean item) {
        helper.setVisible(R.id.status_layout,false);
        // Prefixing an empty string makes a null time show as "null".
        helper.setText(R.id.time_text, ""+item.getCreateDate());//时间
        // Type 1 reads as commission income, 2 as commission refund and 3 as withdrawal; any other
        // type leaves the name blank.
        String bt_1Str = item.getType() == 1 ? "佣金收入" : (item.getType() == 2 ? "佣金退还" : (item.getType() == 3 ? "提现" : ""));
        helper.setText(R.id.bt_1, ""+bt_1Str);//名称
        helper.setText(R.id.money_text, ""+item.getAmountStr());
    }
}
