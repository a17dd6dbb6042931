/*
 * Binds one date group per row: the date header, a select button shown in edit mode, and a nested
 * vertical list of that group's records. The nested list is drawn by a new CollectAdapter2 that
 * takes this adapter's editMode. Tapping the select button flips the group's check flag and posts
 * the row's position on the EventBus.
 */
package com.talraria.testjar.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talraria.testjar.R;
import com.talraria.testjar.model.CollectOneData;
import com.talraria.testjar.model.ItemOneSelectData;

import org.greenrobot.eventbus.EventBus;

public class FootPrintListAdapter370 extends BaseQuickAdapter<CollectOneData, BaseViewHolder> {

    public boolean editMode = false;

    public FootPrintListAdapter370(Activity activity) {
        super(R.layout.ymsh_2021_collect_item1);

    }

    @Override
    public void convert(BaseViewHolder holder, CollectOneData item) {
        ImageView collect_check_img = holder.getView(R.id.date_select_btn);
        holder.setText(R.id.date_text, item.getTime());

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

        RecyclerView recyclerView = holder.getView(R.id.list_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off so the inner list moves with the outer list instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        // A new inner adapter is built on every bind, so a change to editMode reaches a group's
        // records only after the outer row is rebound.
        CollectAdapter2 collectAdapter2 = new CollectAdapter2(R.layout.ymsh_2021_collect_item2, item.getCollectList());
        collectAdapter2.editMode = editMode;
        recyclerView.setAdapter(collectAdapter2);

        collect_check_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setCheck(!item.getCheck());
                // The position is read when the button is clicked, so the posted index matches the
                // row's current place even if earlier rows have moved.
                EventBus.getDefault().post(new ItemOneSelectData(holder.getAdapterPosition()));
            }
        });

    }
}
