/*
 * Lists past search keywords and runs the search again when one is tapped, going through the
 * HomeSearchActivity that hosts the assigned searchFragment.
 */
package com.talraria.testjar.adapter;

import app.ui.list.SearchFragment;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talraria.testjar.R;
import com.talraria.testjar.ui.activity.HomeSearchActivity;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchHistoryAdapter(Activity activity) {
        super(R.layout.ymsh_2021_adapter_search_history);
    }
    /**
     * Must be set before any tap, and its activity must be a HomeSearchActivity, because the click
     * casts it to that type.
     */
    public SearchFragment searchFragment;
    @Override
    public void convert(BaseViewHolder helper, String keyword) {
        helper.setText(R.id.adapter_search_history_text, keyword);

        View layout = helper.getView(R.id.adapter_search_history_layout);
        // The tapped keyword is trimmed before searching, e.g. "  shoes " becomes "shoes". The
        // true flag is passed to search unchanged.
        layout.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onClick(View v) {
                ((HomeSearchActivity) searchFragment.getActivity()).search(true, keyword.trim());
            }
        });
    }
}
