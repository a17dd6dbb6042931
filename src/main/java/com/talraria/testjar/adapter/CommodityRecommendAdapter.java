/*
 * Binds compact recommended-product tiles: image, title, current price, coupon amount and a
 * rebate-or-subsidy tag. Tapping a tile opens the product detail screen. Images load with the
 * Context passed to the constructor, while the tap uses the adapter's own mContext. Unlike
 * CommodityAdapter290, it has no points row, sales count or shop logo.
 */
package com.talraria.testjar.adapter;

import app.config.AppConfig;
import app.util.CommonUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talraria.testjar.R;
import com.talraria.testjar.model.GuessLikeGoodsListBean;
import com.talraria.testjar.ui.activity.CommodityActivity290;

public class CommodityRecommendAdapter extends BaseQuickAdapter<GuessLikeGoodsListBean.DataBean.RecordsBean, BaseViewHolder> {

    /**
     * Used only for loading images. It is assigned once, in the constructor.
     */
    public Context context;

    public CommodityRecommendAdapter(Context context) {
        super(R.layout.ymsh_2021_adapter_commodity2);
        this.context = context;
    }


    @Override
    public void convert(BaseViewHolder holder, GuessLikeGoodsListBean.DataBean.RecordsBean item) {

        // Any exception ends binding for this row and is ignored, so the views not yet set keep
        // what the recycled holder already had.
        try{
            CommonUtils.loadImage(context, item.getMainPic(), holder.getView(R.id.adapter_commodity_image), 8);
            holder.setText(R.id.adapter_commodity_title, item.getGoodsName());
            holder.setText(R.id.adapter_commodity_money, item.getActualPrice());
            holder.setText(R.id.quan_money_text, item.getCouponPrice()+"元");

            if (item.getGoodsType() == 1) {
                holder.setText(R.id.type_str_text, "返");
                // The amount here has a "¥" prefix, while the coupon amount has a "元" suffix.
                holder.setText(R.id.fan_price, "¥" +item.getCommission());

                holder.setVisible(R.id.fan_layout, AppConfig.rebateSwitch == 1 ? true : false);
            } else {
                holder.setText(R.id.type_str_text, "补贴");
                holder.setText(R.id.fan_price, "¥" +item.getPerFace());

                holder.setVisible(R.id.fan_layout, true);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(
                            new Intent(mContext, CommodityActivity290.class)
                                    .putExtra("goodsId", item.getGoodsId() + "")
                                    .putExtra("tbGoodsId", item.getTbGoodsId() + "")
                                    .putExtra("thirdSource", item.getThirdSource() + "")
                    );
                }
            });
        }catch (Exception e){}

    }
}
