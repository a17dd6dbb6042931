/*
 * Binds one message row: an icon chosen by message type, the title, the content, and the clock
 * part of the message time.
 */
package com.talraria.testjar.adapter;

import app.sdk.core.helper.ToastUtil;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talraria.testjar.R;
import com.talraria.testjar.model.PagingUserMessageBean;

import java.util.List;

public class NewsAdapter2 extends BaseQuickAdapter<PagingUserMessageBean.DataBean.RecordsBean,BaseViewHolder> {

    public NewsAdapter2(@LayoutRes int layoutResId, @Nullable List<PagingUserMessageBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PagingUserMessageBean.DataBean.RecordsBean item) {
        // Type 1 gets the first icon; every other type, including unknown ones, gets the second.
        helper.setBackgroundRes(R.id.icon_img,(item.getMessageType()==1?R.drawable.ymsh_2021_msg_icon1:R.drawable.ymsh_2021_msg_icon2));
        helper.setText(R.id.title_text,item.getMessageTitle());
        helper.setText(R.id.content_text,item.getMessageContent());

        String timeStr = item.getMessageTime();
        // Without a time or a space in it the field stays empty, not at a recycled row's time.
        helper.setText(R.id.time_text,"");
        if(!ToastUtil.isEmpty(timeStr)) {
            // Splitting on spaces and taking the second piece keeps the text after the first
            // space. "day 10:30" shows "10:30", while a value without a space leaves the field
            // empty.
            String[] timeParts = timeStr.split(" ");
            if(timeParts!=null&&timeParts.length>1) {
                helper.setText(R.id.time_text,timeParts[1]);
            }
        }

    }
}
