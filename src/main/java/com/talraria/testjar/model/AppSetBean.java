/*
 * Holds an app-settings response in the same envelope shape as the other beans, with a DataBean of
 * integral and sharing settings. Getters and setters only store and return values, with no checks
 * or defaults beyond Java's own.
 */
package com.talraria.testjar.model;

public class AppSetBean {

    public int code;
    /**
     * Null when no settings object was set; callers reading share text or flags must check first.
     */
    public DataBean data;
    public String error;
    public String errorDetail;
    public int httpCode;
    public String msg;
    public String path;
    public String requestParams;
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

    public static class DataBean {

        public String integralName;
        /**
         * An int rather than a boolean, and this class gives its values no meaning; it reads 0
         * when never set, the same as isOpenReturnCommission.
         */
        public int isOpenIntegral;
        public int isOpenReturnCommission;
        /**
         * The share link, text and tpwd are plain Strings with no format checks, so any text,
         * empty or null, is accepted.
         */
        public String shareLink;
        public String shareText;
        public String shareTpwd;

        public String getIntegralName() {
            return integralName;
        }

        /**
         * Keeps the "is" prefix inside a "get" name because the field is an int, not a boolean.
         */
        public int getIsOpenIntegral() {
            return isOpenIntegral;
        }

        public int getIsOpenReturnCommission() {
            return isOpenReturnCommission;
        }

        public String getShareLink() {
            return shareLink;
        }

        public String getShareText() {
            return shareText;
        }

        public String getShareTpwd() {
            return shareTpwd;
        }

        public void setIntegralName(String integralName) {
            this.integralName = integralName;
        }

        public void setIsOpenIntegral(int isOpenIntegral) {
            this.isOpenIntegral = isOpenIntegral;
        }

        public void setIsOpenReturnCommission(int isOpenReturnCommission) {
            this.isOpenReturnCommission = isOpenReturnCommission;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        public void setShareText(String shareText) {
            this.shareText = shareText;
        }

        public void setShareTpwd(String shareTpwd) {
            this.shareTpwd = shareTpwd;
        }
    }
}
