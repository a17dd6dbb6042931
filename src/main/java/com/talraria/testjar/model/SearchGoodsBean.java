package com.talraria.testjar.model;

/**
 * Reply with a page of the goods a keyword finds.
 */
public class SearchGoodsBean extends Reply<SearchGoodsBean.DataBean> {
    public static class DataBean extends RecordsPage<DataBean.RecordsBean> {
        /**
         * Adds nothing to the base goods record and differs only in type.
         */
        public static class RecordsBean extends ListGoodsByMerchantCategoryBean.DataBean.RecordsBean {
        }
    }
}
