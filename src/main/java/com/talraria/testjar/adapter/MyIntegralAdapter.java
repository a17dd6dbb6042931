/*
 * Shows points records, one per row, with the type name, creation time and points text as supplied
 * by the record.
 */
package com.talraria.testjar.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talraria.testjar.R;
import com.talraria.testjar.model.PagingIntegralRecordBean;

import java.util.List;

public class MyIntegralAdapter extends BaseQuickAdapter<PagingIntegralRecordBean.DataBean.RecordsBean,BaseViewHolder> {

    public MyIntegralAdapter(@LayoutRes int layoutResId, @Nullable List<PagingIntegralRecordBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PagingIntegralRecordBean.DataBean.RecordsBean item) {
        // Each value is joined to an empty string, so a null field shows as "null" rather than
        // clearing the text view.
        helper.setText(R.id.text, ""+item.getTypeName());
        helper.setText(R.id.time_text, ""+item.getCreateTime());
        helper.setText(R.id.num_text, ""+item.getIntegralStr());
    }

}
