package com.talraria.testjar.model;

import java.util.List;

/**
 * A page of withdrawal records; status 0 applied, 1 approved, 2 refused, 3 paid, 4 payment failed.
 */
public class PagingWithdrawRecordBean {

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
            public String createDate;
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
