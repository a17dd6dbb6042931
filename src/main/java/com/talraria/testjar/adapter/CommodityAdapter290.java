/*
 * Binds recommended-product cards in a fixed layout: rounded image, title, current and original
 * price, coupon amount, points badge, monthly sales, shop logo and a rebate-or-subsidy tag.
 * Tapping a card opens the product detail screen. All binding runs inside one try block whose
 * catch ignores the exception.
 */
package com.talraria.testjar.adapter;

import app.config.AppConfig;
import app.util.CommonUtils;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talraria.testjar.R;
import com.talraria.testjar.model.GuessLikeGoodsListBean;
import com.talraria.testjar.ui.activity.CommodityActivity290;

public class CommodityAdapter290 extends BaseQuickAdapter<GuessLikeGoodsListBean.DataBean.RecordsBean, BaseViewHolder> {

    public CommodityAdapter290() {
        super(R.layout.ymsh_2021_adapter_commodity);
    }

    @Override
    public void convert(BaseViewHolder holder, GuessLikeGoodsListBean.DataBean.RecordsBean item) {
        // If any step throws, the remaining steps for this row are skipped without notice. The
        // recycled holder then keeps what an earlier row set for those views, including that row's
        // click listener.
        try {
            // A null points count hides the points row like "0".
            holder.setVisible(R.id.jifen_layout, AppConfig.integralSwitch == 1 && item.getIntegralNum() != null && !item.getIntegralNum().equals("0"));

            CommonUtils.loadImageWithCorners(mContext, item.getMainPic(), holder.getView(R.id.adapter_commodity_image), 5
                    , false, false, true, true);
            holder.setText(R.id.adapter_commodity_title, "      " + item.getGoodsName());
            holder.setText(R.id.adapter_commodity_money, item.getActualPrice());
            holder.setText(R.id.adapter_collection_discount, "¥" + item.getPrice());

            // Appending "" compares the value's string form, so the first logo is used whenever
            // the shop type prints as "1", whatever its declared type.
            holder.setBackgroundRes(R.id.logo_img, "1".equals(item.getShopType() + "") ? R.drawable.ymsh_2021_tm_logo : R.drawable.ymsh_2021_tbao_shop_icon);

            holder.setText(R.id.quan_money_text, item.getCouponPrice() + "元");
            holder.setText(R.id.jifen_text, "奖 " + item.getIntegralNum() + AppConfig.integralName);
            // The sales figure here comes from the monthly field and is passed to formatSales as a
            // string.
            holder.setText(R.id.sale_sum_text, "已售" + CommonUtils.formatSales(item.getMonthSales() + ""));

            // Type 1 shows the commission under "返" and follows the rebate switch. Other types
            // show the per-face value under "补贴" and always show the tag.
            if (item.getGoodsType() == 1) {
                holder.setText(R.id.type_str_text, "返");
                holder.setText(R.id.fan_price, item.getCommission() + "元");

                holder.setVisible(R.id.fan_layout, AppConfig.rebateSwitch == 1 ? true : false);
            } else {
                holder.setText(R.id.type_str_text, "补贴");
                holder.setText(R.id.fan_price, item.getPerFace() + "元");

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
        } catch (Exception e) {

        }
    }
}
