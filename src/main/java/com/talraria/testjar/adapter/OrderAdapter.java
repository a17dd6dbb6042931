/*
 * Binds an order row with its time, status, product image, title, order number, reward, item count
 * and amount. The status string picks a coloured background, and the reward row shows only for a
 * positive commission. Tapping the order number copies it and shows a toast. Tapping anywhere else
 * on the row opens the product detail screen for the ordered goods.
 */
package com.talraria.testjar.adapter;

import app.store.SpUtils;
import app.sdk.core.helper.ToastUtil;
import app.util.CommonUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talraria.testjar.R;
import com.talraria.testjar.model.PagingOrderListBean;
import com.talraria.testjar.ui.activity.CommodityActivity290;

public class OrderAdapter extends BaseQuickAdapter<PagingOrderListBean.DataBean.RecordsBean, BaseViewHolder> {

    /**
     * Context given at construction, used for the image loader and the toast; copying and
     * navigation use the base adapter's mContext.
     */
    public Context context;

    /**
     * Only the context is kept; the layout is fixed and rows are supplied later through the base
     * adapter.
     */
    public OrderAdapter(Context myContext, int adapterBtType, boolean haveAddress, boolean isShowBatchFillGoods) {
        super(R.layout.ymsh_2021_adapter_order);
        context = myContext;
    }

    @Override
    public void convert(BaseViewHolder helper, PagingOrderListBean.DataBean.RecordsBean item) {
        View orderStatusLayout =helper.getView(R.id.adapter_order_status);

        helper.setText(R.id.adapter_order_creation_time, "创建时间:  "+item.getOrderTime());//时间
        helper.setText(R.id.adapter_order_status_text, item.getOrderStatusStr());//状态
        CommonUtils.loadRoundImage(context, item.getGoodsPic(), helper.getView(R.id.adapter_order_image), 10);//图片
        helper.setText(R.id.adapter_order_title, item.getGoodsName());//标题
        helper.setText(R.id.adapter_order_id, item.getOrderNo());//单号
        helper.setText(R.id.my_award, item.getUserCommission());//同分享奖励
        helper.setText(R.id.goods_sum_text, "共"+item.getGoodsNum()+"件商品");//多少件商品
        helper.setText(R.id.sum_text, item.getOrderAmount());//多少钱

        // These four status strings have their own background; any other status has none.
        if("已付款".equals(item.getOrderStatusStr())){
            orderStatusLayout.setBackgroundResource(R.drawable.ymsh_2021_order_status_background_style_pink);
        } else if("已收货".equals(item.getOrderStatusStr())){
            orderStatusLayout.setBackgroundResource(R.drawable.ymsh_2021_order_status_background_style_pink);
        } else if("已结算".equals(item.getOrderStatusStr())){
            orderStatusLayout.setBackgroundResource(R.drawable.ymsh_2021_order_status_background_style_yellow);
        } else if("已失效".equals(item.getOrderStatusStr())){
            orderStatusLayout.setBackgroundResource(R.drawable.ymsh_2021_order_status_background_style_gray);
        } else {
            orderStatusLayout.setBackgroundResource(0);
        }
        // The commission text is parsed as a double. An empty value, or one at or below zero,
        // hides the reward row, so "0.00" hides it and "1.5" shows it. Text that is not a number
        // makes Double.valueOf throw out of convert.
        if(ToastUtil.isEmpty(item.getUserCommission())) {
            helper.setVisible(R.id.my_award_layout,false);
        } else {
            if(Double.valueOf(item.getUserCommission())<=0) {
                helper.setVisible(R.id.my_award_layout,false);
            } else {
                helper.setVisible(R.id.my_award_layout,true);
            }
        }

        helper.getView(R.id.adapter_ordernum_layout).setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onClick(View v) {
                // Copies the order number as text, then confirms with a toast saying the order
                // number was copied.
                CommonUtils.copyText(mContext, ""+item.getOrderNo());
                SpUtils.showToast(context,"订单编号复制成功",R.drawable.ymsh_2021_toast_img);
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses goodsThirdSource for the thirdSource extra, with all ids sent as strings.
                mContext.startActivity(new Intent(
                        mContext,
                        CommodityActivity290.class)
                        .putExtra("goodsId", "" + item.getGoodsId())
                        .putExtra("tbGoodsId", "" + item.getTbGoodsId())
                        .putExtra("thirdSource", "" + item.getGoodsThirdSource()));
            }
        });
    }
}
