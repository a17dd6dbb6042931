package com.talraria.testjar.model;

/**
 * Reply with the points rules as HTML.
 */
public class IntegralDescriptionBean {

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
        public String integralDescription;

        public String getIntegralDescription() {
            return integralDescription;
        }
    }
}
