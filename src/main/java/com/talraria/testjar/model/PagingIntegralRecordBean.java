/*
 * Wraps one page of points-log entries, with the records list inherited from RecordsPage.
 */
package com.talraria.testjar.model;

/**
 * A page of the points log.
 */
public class PagingIntegralRecordBean extends Reply<PagingIntegralRecordBean.DataBean> {
    public static class DataBean extends RecordsPage<DataBean.RecordsBean> {
        public static class RecordsBean {
            public String typeName;
            public String createTime;
            /**
             * Display text for the points change; parse it before doing any arithmetic.
             */
            public String integralStr;

            public String getTypeName() {
                return typeName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getIntegralStr() {
                return integralStr;
            }
        }
    }
}
