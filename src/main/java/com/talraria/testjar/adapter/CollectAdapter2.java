/*
 * Binds one saved-product row inside a date group: image, title, prices, sales, a points badge, a
 * rebate-or-subsidy tag, a shop logo and an invalid marker. In edit mode a checkbox appears, and
 * tapping it flips the record's check flag and posts the record's date text on the EventBus.
 * Outside edit mode, tapping the row opens the product detail screen. FootPrintListAdapter370
 * creates one of these for each group and copies its own editMode into it.
 */
package com.talraria.testjar.adapter;

import app.config.AppConfig;
import app.util.CommonUtils;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talraria.testjar.R;
import com.talraria.testjar.model.ItemTwoSelectData;
import com.talraria.testjar.model.ListOfCollectBean;
import com.talraria.testjar.ui.activity.CommodityActivity290;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectAdapter2 extends BaseQuickAdapter<ListOfCollectBean.DataBean.RecordsBean, BaseViewHolder> {

    /**
     * Read on every bind and on every row click, so changing it affects rows already on screen
     * only when they are rebound.
     */
    public boolean editMode = false;

    public CollectAdapter2(@LayoutRes int layoutResId, @Nullable List<ListOfCollectBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, ListOfCollectBean.DataBean.RecordsBean item) {
        ImageView collect_check_img = holder.getView(R.id.checkbox);

        CommonUtils.loadImage(mContext, item.getMainPic(), holder.getView(R.id.adapter_four_fragment_image), 7);
        holder.setText(R.id.bt_text, item.getGoodsName());
        // Points badge shows only when the global switch is 1 and the count is neither null nor
        // "0".
        holder.setVisible(R.id.jifen_layout, AppConfig.integralSwitch == 1 && item.getIntegralNum() != null && !item.getIntegralNum().equals("0"));
        holder.setText(R.id.quan_price, item.getCouponPrice() + "元");
        holder.setText(R.id.yuan_price, "¥" + item.getPrice());
        holder.setText(R.id.yh_price, item.getActualPrice());
        holder.setText(R.id.jifen_text, "奖 " + item.getIntegralNum() + AppConfig.integralName);
        holder.setText(R.id.sale_text, "已售" + CommonUtils.formatSales(item.getSalesNum() + ""));

        // Type 1 goods show "返" with the commission, visible only when the global rebate switch is
        // 1. Every other type shows "补贴" with the per-face value, always visible.
        if (item.getGoodsType() == 1) {
            holder.setText(R.id.type_str_text, "返");
            holder.setText(R.id.fan_price, item.getCommission() + "元");
            holder.setVisible(R.id.fan_layout, AppConfig.rebateSwitch == 1);
        } else {
            holder.setText(R.id.type_str_text, "补贴");
            holder.setText(R.id.fan_price, item.getPerFace() + "元");
            holder.setVisible(R.id.fan_layout, true);
        }
        // Both branches set the checkbox state because holders are recycled. Without the else
        // branch, a row could keep another row's visible or ticked checkbox.
        if (editMode) {
            collect_check_img.setVisibility(View.VISIBLE);
            if (item.getCheck()) {
                collect_check_img.setBackgroundResource(R.drawable.ymsh_2021_foot_check_bg);
            } else {
                collect_check_img.setBackgroundResource(R.drawable.ymsh_2021_foot_uncheck_bg);
            }
        } else {
            collect_check_img.setVisibility(View.GONE);
        }
        // Records whose invalid flag is "1" are drawn in grey, with the grey shop logo and the
        // invalid label. All other records get the normal colours. equals is called on the
        // record's value, so that field must be non-null.
        if (item.getIsInvalid().equals("1")) {
            holder.setBackgroundRes(R.id.logo_img, "1".equals(item.getShopType()) ? R.drawable.ymsh_2021_tm_logo_hui : R.drawable.ymsh_2021_tbao_shop_icon_hui);
            holder.setVisible(R.id.shixiao_text, true);
            holder.setTextColor(R.id.bt_text, mContext.getResources().getColor(R.color.ymsh_2021_color_999999));
            holder.setTextColor(R.id.price_symbol_text, mContext.getResources().getColor(R.color.ymsh_2021_color_999999));
            holder.setTextColor(R.id.yh_price, mContext.getResources().getColor(R.color.ymsh_2021_color_999999));
        } else {
            holder.setBackgroundRes(R.id.logo_img, "1".equals(item.getShopType()) ? R.drawable.ymsh_2021_tm_logo : R.drawable.ymsh_2021_tbao_shop_icon);
            holder.setVisible(R.id.shixiao_text, false);
            holder.setTextColor(R.id.bt_text, mContext.getResources().getColor(R.color.ymsh_2021_color_333333));
            holder.setTextColor(R.id.price_symbol_text, mContext.getResources().getColor(R.color.ymsh_2021_color_FF353B));
            holder.setTextColor(R.id.yh_price, mContext.getResources().getColor(R.color.ymsh_2021_color_FF353B));
        }

        holder.getView(R.id.checkbox_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the data flag changes here. The checkbox image is redrawn from it the next
                // time this row is bound.
                item.setCheck(!item.getCheck());
                //这里触发选择，
                String[] time = item.getCreateTime().split(" ");
                if (time != null) {
                    EventBus.getDefault().post(new ItemTwoSelectData(time[0]));
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode a row tap does nothing; selection happens only through the checkbox
                // area. Otherwise each id is turned into a string by concatenation and passed as
                // an extra.
                if (!editMode) {
                    mContext.startActivity(new Intent(mContext, CommodityActivity290.class)
                            .putExtra("goodsId", item.getGoodsId() + "")
                            .putExtra("tbGoodsId", item.getTbGoodsId() + "")
                            .putExtra("thirdSource", item.getThirdSource() + ""));
                }
            }
        });
    }
}
