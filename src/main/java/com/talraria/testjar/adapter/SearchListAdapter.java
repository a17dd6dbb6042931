/*
 * Binds one searched goods record per row: image, title, shop, coupon and prices, sales count, and
 * either a rebate or a subsidy amount. A tap opens the goods detail screen. Switches in AppConfig
 * decide whether the points and rebate blocks appear.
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
import com.talraria.testjar.model.SearchGoodsBean;
import com.talraria.testjar.ui.activity.CommodityActivity290;

import java.util.List;

public class SearchListAdapter extends BaseQuickAdapter<SearchGoodsBean.DataBean.RecordsBean, BaseViewHolder> {
    public SearchListAdapter(@LayoutRes int layoutResId, @Nullable List<SearchGoodsBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchGoodsBean.DataBean.RecordsBean bean) {
        //积分样式
        helper.setVisible(R.id.jifen_layout, AppConfig.integralSwitch == 1 && bean.getIntegralNum() != null && !bean.getIntegralNum().equals("0"));

        // The trailing 7 is passed to loadImage with the picture URL and target view.
        CommonUtils.loadImage(mContext, bean.getMainPic(), helper.getView(R.id.adapter_four_fragment_image), 7);
        helper.setText(R.id.bt_text, bean.getGoodsName());
        helper.setText(R.id.logo_name, bean.getShopName());

        //淘宝 天猫  的 不同样式图标
        helper.setBackgroundRes(R.id.logo_img, "1".equals(bean.getShopType()) ? R.drawable.ymsh_2021_tm_logo : R.drawable.ymsh_2021_tbao_shop_icon);

        helper.setText(R.id.quan_price, bean.getCouponPrice() + "元");
        helper.setText(R.id.yuan_price, "¥" + bean.getPrice());
        helper.setText(R.id.yh_price, bean.getActualPrice());
        helper.setText(R.id.jifen_text, "奖 " + bean.getIntegralNum() + AppConfig.integralName);

        //已售
        helper.setText(R.id.sale_text, "已售" + CommonUtils.formatSales(bean.getSalesNum() + ""));
        //补贴or返利价  显示
        if (bean.getGoodsType() == 1) {
            helper.setText(R.id.type_str_text, "返");
            helper.setText(R.id.fan_price, bean.getCommission() + "元");
            helper.setVisible(R.id.fan_layout, AppConfig.rebateSwitch == 1);
        } else {
            helper.setText(R.id.type_str_text, "补贴");
            helper.setText(R.id.fan_price, bean.getPerFace() + "元");
            helper.setVisible(R.id.fan_layout, true);
        }

        //item 点击
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three ids are sent as string extras, so null ones arrive as "null".
                mContext.startActivity(
                        new Intent(
                                mContext,
                                CommodityActivity290.class
                        ).putExtra("goodsId", bean.getGoodsId() + "")
                                .putExtra("tbGoodsId", bean.getTbGoodsId() + "")
                                .putExtra("thirdSource", bean.getThirdSource() + "")
                );
            }
        });
    }
}
