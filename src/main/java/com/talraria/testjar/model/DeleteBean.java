package com.talraria.testjar.model;

/**
 * Reply to deleting footprints or favourites.
 */
public class DeleteBean {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
