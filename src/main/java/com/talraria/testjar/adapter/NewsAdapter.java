/*
 * Shows messages grouped by time. Each outer row carries a time heading and a nested vertical list
 * whose rows are bound by NewsAdapter2.
 */
package com.talraria.testjar.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talraria.testjar.R;
import com.talraria.testjar.model.NewsOneData;

public class NewsAdapter extends BaseQuickAdapter<NewsOneData,BaseViewHolder>  {
    public NewsAdapter() {
        super(R.layout.ymsh_2021_news_item1);
    }


    @Override
    public void convert(BaseViewHolder helper, NewsOneData item) {
        helper.setText(R.id.date_text,item.getTime());
        RecyclerView list_item =helper.getView(R.id.list_item);
        // A new layout manager and inner adapter are made on every bind, so a recycled row never
        // keeps the previous group's messages. Disabling nested scrolling lets the outer list do
        // the scrolling.
        list_item.setLayoutManager(new LinearLayoutManager(mContext));
        list_item.setNestedScrollingEnabled(false);
        list_item.setAdapter(new NewsAdapter2(R.layout.ymsh_2021_news_item2,item.getNewsList()));

    }
}
