package com.talraria.testjar.model;

/**
 * Bus event: the server disabled the account; every open screen shows the message.
 */
public class DisableData {
    public String errorMsg;

    public DisableData(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
