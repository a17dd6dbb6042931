/*
 * Shows withdrawal amounts as selectable tiles, highlights one of them, and reports each tap to
 * the withdrawal screen that owns the list.
 */
package com.talraria.testjar.adapter;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talraria.testjar.R;
import com.talraria.testjar.ui.activity.WithdrawalCenterActivity;

import java.util.List;

public class MoneyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Adapter position of the highlighted tile; -1 means none, so no row matches until the first
     * tap.
     */
    public int selectedPosition=-1;
    /**
     * Must be assigned before any tile is tapped, since the click handler calls it directly.
     */
    public WithdrawalCenterActivity withdrawalActivity;
    public MoneyAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.money_text,""+item+"元");
        if (selectedPosition==helper.getAdapterPosition()) {
            //选中状态
            helper.setBackgroundRes(R.id.money_layout, R.drawable.ymsh_2021_money_sel);
        } else {
            //非选中状态
            helper.setBackgroundRes(R.id.money_layout, R.drawable.ymsh_2021_gray_rec5);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition=helper.getAdapterPosition();
                withdrawalActivity.selectMoney(item);
                // Redraws every row so the previous tile falls back to gray. Tapping row 2 after
                // row 0 sets the field to 2, and the rebind paints only row 2 as selected.
                notifyDataSetChanged();
            }
        });

    }
}
