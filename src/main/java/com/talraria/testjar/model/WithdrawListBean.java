/*
 * Types one page of the withdrawal history. The paging fields come from RecordsPage, and each
 * RecordsBean holds one withdrawal's remark, amount text, date text and status code.
 */
package com.talraria.testjar.model;

/**
 * A page of withdrawals for the account details' second tab; status as in PagingWithdrawRecordBean.
 */
public class WithdrawListBean extends Reply<WithdrawListBean.DataBean> {
    public static class DataBean extends RecordsPage<DataBean.RecordsBean> {
        public static class RecordsBean {
            public String remark;
            public String amountStr;
            public String withdrawDate;
            /**
             * The status is an int code, unlike the other fields, which are display strings.
             */
            public int status;

            public String getRemark() {
                return remark;
            }

            public String getAmountStr() {
                return amountStr;
            }

            public String getWithdrawDate() {
                return withdrawDate;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
