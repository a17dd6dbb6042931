/*
 * Shows search suggestions as plain text rows. Tapping a row puts text into the host
 * HomeSearchActivity's search box and starts a search with that text. The click takes the text
 * from searchFragment's suggestionAdapter at the row's current adapter position, not from the
 * string bound to the row.
 */
package com.talraria.testjar.adapter;

import app.ui.list.SearchFragment;

import android.os.Build;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talraria.testjar.R;
import com.talraria.testjar.ui.activity.HomeSearchActivity;

import java.util.List;

public class AutoCompleteAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AutoCompleteAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Must be set before any row is clicked, and its activity must be a HomeSearchActivity,
     * because the click handler dereferences this field and casts the activity.
     */
    public SearchFragment searchFragment;

    @Override
    public void convert(final BaseViewHolder holder, String s) {
        holder.setText(R.id.adapter_auto_complete_text, s);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                ((HomeSearchActivity) searchFragment.getActivity()).setSearchText(searchFragment.suggestionAdapter.getItem(position) + "");
                ((HomeSearchActivity) searchFragment.getActivity()).search(true, searchFragment.suggestionAdapter.getItem(position) + "");
            }
        });
    }
}
