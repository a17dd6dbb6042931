/*
 * Wraps one page of red-packet log entries, with the records list inherited from RecordsPage.
 */
package com.talraria.testjar.model;

/**
 * A page of the red-packet log.
 */
public class PagingRedPacketRecordBean extends Reply<PagingRedPacketRecordBean.DataBean> {
    public static class DataBean extends RecordsPage<DataBean.RecordsBean> {
        public static class RecordsBean {
            public String typeName;
            public String createTime;
            /**
             * Display text for the amount; parse it before doing any arithmetic.
             */
            public String amountStr;

            public String getTypeName() {
                return typeName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getAmountStr() {
                return amountStr;
            }
        }
    }
}
