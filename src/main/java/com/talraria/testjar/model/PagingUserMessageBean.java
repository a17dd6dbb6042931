/*
 * Wraps one page of the user's messages, with the records list inherited from RecordsPage; each
 * record holds a type, a title, content and a time.
 */
package com.talraria.testjar.model;

/**
 * Reply with a page of the user's messages.
 */
public class PagingUserMessageBean extends Reply<PagingUserMessageBean.DataBean> {

    /**
     * Adds no fields beyond RecordsPage.
     */
    public static class DataBean extends RecordsPage<DataBean.RecordsBean> {
        public static class RecordsBean {
            /** 1 picks the first icon. */
            public int messageType;
            /**
             * Title and content are both shown as plain text and may be null when unset.
             */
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
