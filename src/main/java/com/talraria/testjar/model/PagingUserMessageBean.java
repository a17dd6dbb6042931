package com.talraria.testjar.model;

import java.util.List;

/**
 * Reply with a page of the user's messages.
 */
public class PagingUserMessageBean {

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
            /** 1 picks the first icon. */
            public int messageType;
            public String messageTitle;
            public String messageContent;
            /** "yyyy-MM-dd HH:mm". */
            public String messageTime;

            public int getMessageType() {
                return messageType;
            }

            public String getMessageTitle() {
                return messageTitle;
            }

            public String getMessageContent() {
                return messageContent;
            }

            public String getMessageTime() {
                return messageTime;
            }
        }
    }
}
