/*
 * Binds a guess-you-like product card and opens the product detail screen on tap. It uses the same
 * fields and AppConfig switches as the merchant category card, but with a rounded image, a numeric
 * shop-type check and monthly sales.
 */
package com.talraria.testjar.adapter;

import app.config.AppConfig;
import app.util.CommonUtils;

import android.content.Intent;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talraria.testjar.R;
import com.talraria.testjar.model.GuessLikeGoodsListBean;
import com.talraria.testjar.ui.activity.CommodityActivity290;

import java.util.List;

public class LikeRecommendAdapter extends BaseQuickAdapter<GuessLikeGoodsListBean.DataBean.RecordsBean, BaseViewHolder> {

    public LikeRecommendAdapter(@LayoutRes int layoutResId, @Nullable List<GuessLikeGoodsListBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GuessLikeGoodsListBean.DataBean.RecordsBean item) {
        // The points row is visible only when points mode is switched on globally and the item has
        // a points value other than null or "0".
        helper.setVisible(R.id.jifen_layout,AppConfig.integralSwitch == 1&&item.getIntegralNum()!=null&&!item.getIntegralNum().equals("0"));//积分模式
        CommonUtils.loadRoundImage(mContext, item.getMainPic(), helper.getView(R.id.adapter_four_fragment_image), 7);
        helper.setText(R.id.bt_text, item.getGoodsName());

        helper.setText(R.id.logo_name, item.getShopName());
        // Shop type is compared as a number here, so type 1 gets the first logo and every other
        // value gets the shop icon.
        helper.setBackgroundRes(R.id.logo_img, (item.getShopType()==1?R.drawable.ymsh_2021_tm_logo:R.drawable.ymsh_2021_tbao_shop_icon));
        helper.setText(R.id.quan_price, ""+item.getCouponPrice()+"元");
        helper.setText(R.id.fan_price, ""+item.getCommission()+"元");
        helper.setText(R.id.yuan_price, "¥"+item.getPrice());
        helper.setText(R.id.yh_price, item.getActualPrice());
        helper.setText(R.id.jifen_text,"奖 "+item.getIntegralNum()+AppConfig.integralName);
        // Sales come from the monthly figure, joined into a string before formatting, so a null
        // count is passed on as "null".
        helper.setText(R.id.sale_text, "已售"+CommonUtils.formatSales(""+item.getMonthSales()));

        // Type 1 is a rebate whose row depends on rebateSwitch. Any other type is a subsidy priced
        // by the per-face amount and always shown. This branch sets fan_price again, replacing the
        // value written above.
        if(item.getGoodsType()==1) {
            helper.setText(R.id.type_str_text, "返");
            helper.setText(R.id.fan_price, ""+item.getCommission()+"元");
            helper.setVisible(R.id.fan_layout,AppConfig.rebateSwitch == 1);
        } else {
            helper.setText(R.id.type_str_text, "补贴");
            helper.setText(R.id.fan_price, ""+item.getPerFace()+"元");
            helper.setVisible(R.id.fan_layout,true);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(
                        mContext,
                        CommodityActivity290.class)
                        .putExtra("goodsId", "" + item.getGoodsId())
                        .putExtra("tbGoodsId", "" + item.getTbGoodsId())
                        .putExtra("thirdSource", "" + item.getThirdSource()));
            }
        });

    }

}
