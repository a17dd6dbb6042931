/*
 * Wraps one page of account movements, with the records list inherited from RecordsPage.
 */
package com.talraria.testjar.model;

/**
 * A page of account movements; type 1 commission, 2 commission returned, 3 withdrawal.
 */
public class PagingAccountDetailBean extends Reply<PagingAccountDetailBean.DataBean> {
    public static class DataBean extends RecordsPage<DataBean.RecordsBean> {
        public static class RecordsBean {
            public String createDate;
            public int type;
            /**
             * Display text; parse it before adding or comparing amounts.
             */
            public String amountStr;

            public String getCreateDate() {
                return createDate;
            }

            public int getType() {
                return type;
            }

            public String getAmountStr() {
                return amountStr;
            }
        }
    }
}
