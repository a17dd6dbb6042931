package com.talraria.testjar.model;

/**
 * Bus event: the Taobao authorisation ended; an empty message means it succeeded.
 */
public class CloseTbAuthData {
    public String msg;

    /**
     * Pass an empty string to report success; any other text is treated as the failure message.
     */
    public CloseTbAuthData(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
