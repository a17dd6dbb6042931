package com.talraria.testjar.model;

import java.util.List;

/**
 * A page of account movements; type 1 commission, 2 commission returned, 3 withdrawal.
 */
public class PagingAccountDetailBean {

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
            public String createDate;
            public int type;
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
