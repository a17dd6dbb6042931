/*
 * Holds the register-or-login reply. It does not extend Reply, and its keys sit two levels deep,
 * read as getData().getData().getAppKey(). Each level is null when absent, so check both before
 * reading a key.
 */
package com.talraria.testjar.model;

/**
 * Reply to register-or-login; its data wraps the user's keys one level down.
 */
public class RegisterOrLoginBean {

    public int code;
    /**
     * This outer data wraps only a second data object and holds no key itself.
     */
    public DataBeanX data;
    public String msg;

    public int getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBeanX {
        public DataBean data;

        public DataBean getData() {
            return data;
        }

        /**
         * The user's four keys, all kept as text.
         */
        public static class DataBean {
            public String appKey;
            public String userId;
            public String merchantId;
            public String appId;

            public String getAppKey() {
                return appKey;
            }

            public String getUserId() {
                return userId;
            }

            public String getMerchantId() {
                return merchantId;
            }

            public String getAppId() {
                return appId;
            }
        }
    }
}
