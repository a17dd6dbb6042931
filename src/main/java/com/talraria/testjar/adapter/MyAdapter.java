/*
 * Holds a list of strings but binds nothing, so each row shows its layout exactly as inflated.
 */
package com.talraria.testjar.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyAdapter extends BaseQuickAdapter<String,BaseViewHolder>{
    public MyAdapter(@LayoutRes int layoutId,@Nullable List<String> data)
    {
        super(layoutId,data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {

    }
}
