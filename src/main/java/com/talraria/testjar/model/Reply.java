package com.talraria.testjar.model;

/**
 * The backend's envelope: code 101 with data is success, 121-123 a disabled account, any other
 * code a refusal whose msg is shown.
 */
public class Reply<D> {

    public int code;
    /**
     * Check code before reading this; on any code other than 101 read msg instead.
     */
    public D data;
    public String msg;

    public int getCode() {
        return code;
    }

    public D getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
