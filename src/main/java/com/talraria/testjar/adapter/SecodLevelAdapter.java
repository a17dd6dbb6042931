/*
 * Renders a row of second-level categories for a category goods page and highlights the selected
 * one. A tap switches the page's category and reloads its goods. selectedPosition is shared
 * between binding, which colours the matching row dark, and the click, which moves it and rebinds
 * every row. The click writes straight into the assigned CategoryGoodsFragment's paging fields
 * before calling its loaders.
 */
package com.talraria.testjar.adapter;

import app.ui.list.CategoryGoodsFragment;
import app.util.CommonUtils;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talraria.testjar.R;
import com.talraria.testjar.model.AppPageTemplateBean;

import java.util.List;

public class SecodLevelAdapter extends BaseQuickAdapter<AppPageTemplateBean.DataBean.ModuleListBean.ContentsBean.CategoryBean.CategoryListBean.ChildCategoryListBean, BaseViewHolder> {
    /**
     * Adapter position drawn as selected. It starts at 0, so the first category is highlighted
     * before any tap.
     */
    public int selectedPosition = 0;
    /**
     * Fixed row width in pixels. While it is 0, the layout's own width is left as is.
     */
    public int itemWidth = 0;
    /**
     * Only "1" shows the icon, but the picture is loaded into the icon view either way.
     */
    public final String showIconFlag;
    /**
     * Must be set before the first tap, because the click writes into it directly.
     */
    public CategoryGoodsFragment categoryController;

    public SecodLevelAdapter(@LayoutRes int layoutResId, @Nullable List<AppPageTemplateBean.DataBean.ModuleListBean.ContentsBean.CategoryBean.CategoryListBean.ChildCategoryListBean> data, String showIconFlag) {
        super(layoutResId, data);
        this.showIconFlag = showIconFlag;
    }

    @Override
    public void convert(BaseViewHolder helper, AppPageTemplateBean.DataBean.ModuleListBean.ContentsBean.CategoryBean.CategoryListBean.ChildCategoryListBean bean) {
        // The holder's current adapter position is compared, so the highlight follows the row's
        // present place in the list.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setTextColor(R.id.text, mContext.getResources().getColor(R.color.ymsh_2021_color_333333));
        } else {
            helper.setTextColor(R.id.text, mContext.getResources().getColor(R.color.ymsh_2021_color_898989));
        }
        helper.setVisible(R.id.imgIcon, "1".equals(showIconFlag));
        CommonUtils.loadImage(mContext, bean.getPicUrl(), helper.getView(R.id.imgIcon), 100);

        if (itemWidth != 0) {
            LinearLayout layout = helper.getView(R.id.layout);
            // The existing layout params are reused, and only their width is overridden.
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            layoutParams.width = itemWidth;
            layout.setLayoutParams(layoutParams);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onClick(View v) {
                // The position is read at click time and kept, so loadDataokeIds receives the
                // index of the newly chosen category.
                selectedPosition = helper.getAdapterPosition();
                // reset the category page state and reload its goods
                CategoryGoodsFragment fragment = categoryController;
                int position = selectedPosition;
                fragment.merchantCategoryId = bean.getMerchantCategoryId();
                // Paging counters are reset before loadDataokeIds and loadGoods so the new
                // category loads from page 1 of source 1, starting at its first dataoke id.
                fragment.pageNo = 1;
                fragment.selectSource = 1;
                fragment.dataokeIndex = 0;
                // Like a scroll's request, this one holds off further scroll requests until its
                // reply; otherwise page 2 could be asked first and page 1 added to the old goods.
                fragment.hasMore = false;
                fragment.loadDataokeIds(position);
                fragment.loadGoods();

                // Rebinds every row so both the old and the new selection recolour.
                notifyDataSetChanged();
            }
        });

        helper.setText(R.id.text, bean.getCategoryName());
    }
}
