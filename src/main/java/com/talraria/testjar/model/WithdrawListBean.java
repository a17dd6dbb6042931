package com.talraria.testjar.model;

import java.util.List;

/**
 * A page of withdrawals for the account details' second tab; status as in PagingWithdrawRecordBean.
 */
public class WithdrawListBean {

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

        public static class RecordsBean {
            public String remark;
            public String amountStr;
            public String withdrawDate;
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
