/*
 * Shows a list of image addresses, one per row, each loaded into the row's img_detail view through
 * the shared image loader.
 */
package com.talraria.testjar.adapter;

import app.util.CommonUtils;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talraria.testjar.R;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // The row layout passed to the constructor has to contain img_detail, or getView finds no
        // view to load into.
        ImageView img_detail = helper.getView(R.id.img_detail);
        CommonUtils.loadImage(mContext, item, img_detail);
    }
}
