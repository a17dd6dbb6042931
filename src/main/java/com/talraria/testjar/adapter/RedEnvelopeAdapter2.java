/*
 * Lists the red-packet amounts that can be exchanged for points, showing each price and its cost
 * per exchange, and sends an exchange request when a row is tapped. The click uses the owning
 * PointsMallActivity's shared params map, loading indicator and presenter. A RedPacketSubscriber
 * built on that presenter handles the reply.
 */
package com.talraria.testjar.adapter;

import app.config.AppConfig;
import app.mall.core.presenter.PointsMallPresenter;
import app.mall.core.presenter.RedPacketSubscriber;
import app.sdk.core.helper.ToastUtil;

import android.os.Build;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talraria.testjar.R;
import com.talraria.testjar.model.IntegralHomeDataBean;
import com.talraria.testjar.ui.activity.PointsMallActivity;

import java.util.List;

public class RedEnvelopeAdapter2 extends BaseQuickAdapter<IntegralHomeDataBean.DataBean.RedPacketAmountsBean, BaseViewHolder> {
    public RedEnvelopeAdapter2(@LayoutRes int layoutResId, @Nullable List<IntegralHomeDataBean.DataBean.RedPacketAmountsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Owning screen. It must be assigned before the first tap, because the listener dereferences
     * it directly.
     */
    public PointsMallActivity pointsMallActivity;

    @Override
    public void convert(BaseViewHolder helper, IntegralHomeDataBean.DataBean.RedPacketAmountsBean bean) {
        helper.setText(R.id.money_text, "¥" + bean.getAmount());
        // The cost label is the integral, then the configured integral name, then /次 ("per time");
        // e.g. integral 50 reads as 50, the name, then /次.
        helper.setText(R.id.jifen_text, bean.getIntegral() + AppConfig.integralName + "/次");

        //红包 兑换
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onClick(View v) {
                PointsMallActivity activity = RedEnvelopeAdapter2.this.pointsMallActivity;
                // An empty integral string is read as "0", and a non-numeric one makes
                // Integer.valueOf throw NumberFormatException.
                int pkgIntegral = Integer.valueOf(ToastUtil.isEmpty(bean.getIntegral()) ? "0" : bean.getIntegral());
                String redPacketAmountId = bean.getRedPacketAmountId();
                activity.showLoading();
                // The params map belongs to the activity and is shared with its other requests. It
                // is cleared first so only this exchange's id and the common parameters are sent.
                activity.params.clear();
                // Prefixing "" turns a null id into the text "null".
                activity.params.put("redPacketAmountId", "" + redPacketAmountId);
                activity.addCommonParams();
                PointsMallPresenter presenter = (PointsMallPresenter) activity.presenter;
                presenter.apiService.exchangeRedPacket(activity.params).subscribe(new RedPacketSubscriber(presenter));
            }
        });
    }
}
