package com.talraria.testjar.model;

import java.util.List;

/**
 * A page of the red-packet log.
 */
public class PagingRedPacketRecordBean {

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
            public String typeName;
            public String createTime;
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
