/*
 * Binds a footprint row for a commodity: selection checkbox images, a date header, bold price
 * texts and the product image. Rows are grouped by date. A header is shown on the first row and
 * wherever a row's date differs from the row above it, and that choice is written back into the
 * item's show-date flag. The item's check and date-all flags, set elsewhere, only pick which
 * checkbox drawable is drawn here. An exception anywhere in binding is caught and ignored, so the
 * remaining steps for that row are skipped.
 */
package com.talraria.testjar.adapter;

import app.util.CommonUtils;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talraria.testjar.R;
import com.talraria.testjar.model.CommodityDetails290;

public class FootPrintOtherAdapter370 extends BaseQuickAdapter<CommodityDetails290, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, CommodityDetails290 item) {
        try{
            // Both selection controls are hidden on every bind, so the check images set below stay
            // invisible unless other code shows them.
            helper.setVisible(R.id.date_select_btn,false);
            helper.setVisible(R.id.select_btn_layout,false);
            if(item.getCheck()) {
                helper.setImageResource(R.id.select_btn, R.drawable.ymsh_2021_foot_check_bg);
            } else {
                helper.setImageResource(R.id.select_btn, R.drawable.ymsh_2021_foot_uncheck_bg);
            }

            helper.setText(R.id.date_text,item.getDateTime());

            RelativeLayout mainLayout=helper.getView(R.id.total_layout);
            // The cast needs total_layout to be the item's root view, since only the root carries
            // RecyclerView layout params.
            ViewGroup.MarginLayoutParams margin =(RecyclerView.LayoutParams) mainLayout.getLayoutParams();
            // Each branch sets the top margin, because a recycled view keeps whatever margin its
            // last row had. With dates A, A, B, rows 0 and 2 get a header and a 10dp gap, and row
            // 1 gets neither.
            if(helper.getLayoutPosition() == 0) {
                item.setShowDateAll(true);
                margin.setMargins(0,CommonUtils.getDimenPx(mContext,R.dimen.dp_10),0, 0);
                mainLayout.setLayoutParams(margin);
            } else {
                if(getData().get(helper.getLayoutPosition()).getDateTime().equals(getData().get(helper.getLayoutPosition() - 1).getDateTime())) {
                    item.setShowDateAll(false);
                    margin.setMargins(0, 0, 0, 0);
                    mainLayout.setLayoutParams(margin);
                } else {
                    item.setShowDateAll(true);
                    margin.setMargins(0,CommonUtils.getDimenPx(mContext,R.dimen.dp_10),0, 0);
                    mainLayout.setLayoutParams(margin);
                }
            }

            if(item.getShowDateAll()) {
                helper.setVisible(R.id.date_select_layout,true);
            } else {
                helper.setVisible(R.id.date_select_layout,false);
            }
            if(item.getDateAll()) {
                helper.setImageResource(R.id.date_select_btn, R.drawable.ymsh_2021_foot_check_bg);
            } else {
                helper.setImageResource(R.id.date_select_btn, R.drawable.ymsh_2021_foot_uncheck_bg);
            }

            TextView adapter_collection_price=helper.getView(R.id.adapter_collection_price);
            // Fake bold makes the paint draw the text heavier instead of switching to a bold
            // typeface.
            adapter_collection_price.getPaint().setFakeBoldText(true);

            TextView quanhou11=helper.getView(R.id.quanhou11);
            quanhou11.getPaint().setFakeBoldText(true);


            TextView adapter_collection_discount=helper.getView(R.id.adapter_collection_discount);
            adapter_collection_discount.getPaint().setFakeBoldText(true);


            TextView adapter_collection_estimate_text=helper.getView(R.id.adapter_collection_estimate_text);
            adapter_collection_estimate_text.getPaint().setFakeBoldText(true);

            ImageView adapter_collection_image =helper.getView(R.id.adapter_collection_image);
            CommonUtils.loadImage(mContext, item.getImageUrl(), adapter_collection_image);
        }catch (Exception e){
        }
    }

    /**
     * Takes no list: the row layout is fixed, and rows are supplied later through the base
     * adapter.
     */
    protected FootPrintOtherAdapter370() {
        super(R.layout.ymsh_2021_foot_print_other_item);
    }
}
