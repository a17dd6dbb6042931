/*
 * Holds an account-info response: an envelope of status fields (code, httpCode, success, msg,
 * error text, request path and params, timestamp) around a DataBean with the account's identity
 * and payout details. Every field is public and also has a plain getter and setter that store and
 * return the value with no checks, so nulls and empty strings pass through unchanged. Nothing here
 * links code, httpCode and success to one another, so callers choose which one to test. Times and
 * the timestamp stay as strings and are never parsed here.
 */
package com.talraria.testjar.model;

public class AccountInfoBean {

    public int code;
    /**
     * May be null when no data object was set, so callers must check before reading account
     * fields.
     */
    public DataBean data;
    public String error;
    public String errorDetail;
    /**
     * Kept apart from code, so a response can carry one number at the transport level and another
     * in its body.
     */
    public int httpCode;
    public String msg;
    public String path;
    public String requestParams;
    /**
     * A primitive boolean, so it reads false until set; code and httpCode likewise read 0 when
     * absent.
     */
    public boolean success;
    public String timestamp;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getPath() {
        return path;
    }

    public String getRequestParams() {
        return requestParams;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Named with the boolean "is" prefix rather than getSuccess, which matters to anything that
     * maps properties by getter name.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRequestParams(String requestParams) {
        this.requestParams = requestParams;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * All eleven fields are Strings, including ids, the mobile number and the create and update
     * times, so values keep exactly the text they were given, such as leading zeros, and no date
     * or number parsing happens here.
     */
    public static class DataBean {

        public String accountSetId;
        public String alipayNo;
        public String appId;
        public String createTime;
        public String idCardNo;
        public String merchantId;
        public String mobile;
        /**
         * Stored like every other field; nothing in this class clears or checks it after use.
         */
        public String msgCode;
        public String realName;
        public String updateTime;
        public String userId;

        public String getAccountSetId() {
            return accountSetId;
        }

        public String getAlipayNo() {
            return alipayNo;
        }

        public String getAppId() {
            return appId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMsgCode() {
            return msgCode;
        }

        public String getRealName() {
            return realName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setAccountSetId(String accountSetId) {
            this.accountSetId = accountSetId;
        }

        public void setAlipayNo(String alipayNo) {
            this.alipayNo = alipayNo;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMsgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
