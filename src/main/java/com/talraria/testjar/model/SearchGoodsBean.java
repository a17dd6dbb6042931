package com.talraria.testjar.model;

import java.util.List;

/**
 * Reply with a page of the goods a keyword finds.
 */
public class SearchGoodsBean {
    public int code;
    public DataBean data;
    public String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        public List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean extends ListGoodsByMerchantCategoryBean.DataBean.RecordsBean {
        }
    }
}
