/*
 * Binds one row per daily sign-in record into a grid of red-packet icons. Each row shows its day
 * number and, once claimed, its integral reward. The owner sets minWidth before binding so every
 * packet keeps the same minimum width. The record's signed flag picks the icon, whether the reward
 * text is visible and the colour of the day label.
 */
package com.talraria.testjar.adapter;

import android.os.Build;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talraria.testjar.R;
import com.talraria.testjar.model.IntegralHomeDataBean;

import java.util.List;

public class RedEnvelopeAdapter extends BaseQuickAdapter<IntegralHomeDataBean.DataBean.SignRecordsBean, BaseViewHolder> {
    public RedEnvelopeAdapter(@LayoutRes int layoutResId, @Nullable List<IntegralHomeDataBean.DataBean.SignRecordsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Minimum width in pixels applied to each packet layout on every bind. Until the owner assigns
     * it, the value stays 0 and no minimum is set.
     */
    public int minWidth;

    @Override
    public void convert(BaseViewHolder helper, IntegralHomeDataBean.DataBean.SignRecordsBean bean) {
        helper.getView(R.id.red_pkg_layout).setMinimumWidth(minWidth);
        // The day label reads 第N天 ("day N"); for example, day 3 shows 第3天.
        helper.setText(R.id.day_text, "第" + bean.getDayNum() + "天");
        helper.setText(R.id.text, "+" + bean.getIntegral());

        int isSigned = bean.getIsSigned();
        View view = helper.getView(R.id.pop_layout);
        // Unclaimed records (isSigned 0) hide the reward text and grey the day label, and any
        // other value is treated as claimed. Day 7 gets its own icon, while all other unclaimed
        // days share a second one.
        if (isSigned == 0) {//0：未领取，1：已领取
            if (bean.getDayNum() == 7) {//神秘的
                helper.setBackgroundRes(R.id.icon, R.drawable.ymsh_2021_red_pkg_3);
                view.setVisibility(View.GONE);

                helper.setText(R.id.pop_text, "神秘");
            } else {
                // isNextNotOpen only changes the pop label's text here, because the pop layout is
                // hidden on both branches.
                if (bean.isNextNotOpen()) {//惊喜
                    view.setVisibility(View.GONE);
                    helper.setText(R.id.pop_text, "惊喜");
                } else {
                    view.setVisibility(View.GONE);
                }
                helper.setBackgroundRes(R.id.icon, R.drawable.ymsh_2021_red_pkg_2);
            }
            helper.setVisible(R.id.text, false);

            helper.setTextColor(R.id.day_text, mContext.getResources().getColor(R.color.ymsh_2021_color_999999));
        } else {//已领取的红包
            // Claimed packets show the reward text, e.g. integral 5 as "+5", and colour the day
            // label red.
            view.setVisibility(View.GONE);
            helper.setBackgroundRes(R.id.icon, R.drawable.ymsh_2021_red_pkg_1);
            helper.setVisible(R.id.text, true);
            helper.setTextColor(R.id.day_text, mContext.getResources().getColor(R.color.ymsh_2021_color_fe2525));
        }

        //红包
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onClick(View v) {
            }
        });
    }
}
