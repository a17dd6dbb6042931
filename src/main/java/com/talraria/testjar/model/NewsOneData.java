/*
 * Pairs one time string with the message records filed under it; a plain holder rather than a
 * Reply, set through its public fields.
 */
package com.talraria.testjar.model;

import java.util.List;

/**
 * One day of the user's messages.
 */
public class NewsOneData {
    public String time;
    public List<PagingUserMessageBean.DataBean.RecordsBean> newsList;

    public String getTime() {
        return time;
    }

    public List<PagingUserMessageBean.DataBean.RecordsBean> getNewsList() {
        return newsList;
    }
}
