/*
 * Wraps one page of withdrawal records, with the records list inherited from RecordsPage.
 */
package com.talraria.testjar.model;

/**
 * A page of withdrawal records; status 0 applied, 1 approved, 2 refused, 3 paid, 4 payment failed.
 */
public class PagingWithdrawRecordBean extends Reply<PagingWithdrawRecordBean.DataBean> {
    public static class DataBean extends RecordsPage<DataBean.RecordsBean> {
        public static class RecordsBean {
            /**
             * Free text that comes with the record, which may be null when unset.
             */
            public String remark;
            public String amountStr;
            public String createDate;
            /**
             * An int code, so compare it with numbers rather than text.
             */
            public int status;

            public String getRemark() {
                return remark;
            }

            public String getAmountStr() {
                return amountStr;
            }

            public String getCreateDate() {
                return createDate;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
