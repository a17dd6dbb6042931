/*
 * Holds a commission report response. The usual status envelope wraps a DataBean of money totals,
 * ids, a time type and a list of time-range selections. Every amount is a String, so this class
 * does no arithmetic, rounding or comparison; callers must parse values before summing or
 * comparing them. Getters and setters store and return the values directly, and the selection list
 * is handed over by reference, not copied. No method here relates the totals to one another.
 */
package com.talraria.testjar.model;

import java.util.List;

public class CommissionReportBean {

    public int code;
    /**
     * Null when the report body was never set, so the money fields must not be read without a
     * check.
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

        public String accountId;
        public String appId;
        /**
         * Plural id fields sit next to their singular forms as separate Strings; this class
         * defines no format for them and never splits or joins them.
         */
        public String appIds;
        public String createTime;
        public String merchantId;
        public String merchantIds;
        public String orderNum;
        /**
         * Like the other money fields, kept as text, so for example "12.50" stays "12.50" rather
         * than becoming a number with a different scale.
         */
        public String remainMoney;
        /**
         * May be null or empty when no selections were set; nothing here supplies a default list.
         */
        public List<SelectionBean> selection;
        public String settleCommission;
        /**
         * A String here, while SelectionBean.timeType is an int, so matching the current report to
         * a selection needs a conversion, e.g. comparing "1" with String.valueOf(1).
         */
        public String timeType;
        public String totalCommission;
        public String totalMoney;
        public String unsettleCommission;
        public String updateTime;
        public String userCommission;
        public String userId;
        public String userIds;
        /**
         * Stored as a String like the totals, so checking a requested amount against it needs
         * parsing first, e.g. "100.00" to 100.00.
         */
        public String withdrawAbleAmount;
        public String withdrawedMoney;

        public String getAccountId() {
            return accountId;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppIds() {
            return appIds;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getMerchantIds() {
            return merchantIds;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getRemainMoney() {
            return remainMoney;
        }

        /**
         * Returns the stored list itself, so edits through the returned list change this bean.
         */
        public List<SelectionBean> getSelection() {
            return selection;
        }

        public String getSettleCommission() {
            return settleCommission;
        }

        public String getTimeType() {
            return timeType;
        }

        public String getTotalCommission() {
            return totalCommission;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getUnsettleCommission() {
            return unsettleCommission;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserCommission() {
            return userCommission;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserIds() {
            return userIds;
        }

        public String getWithdrawAbleAmount() {
            return withdrawAbleAmount;
        }

        public String getWithdrawedMoney() {
            return withdrawedMoney;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setAppIds(String appIds) {
            this.appIds = appIds;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setMerchantIds(String merchantIds) {
            this.merchantIds = merchantIds;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setRemainMoney(String remainMoney) {
            this.remainMoney = remainMoney;
        }

        /**
         * Stores the caller's list reference without copying it.
         */
        public void setSelection(List<SelectionBean> selection) {
            this.selection = selection;
        }

        public void setSettleCommission(String settleCommission) {
            this.settleCommission = settleCommission;
        }

        public void setTimeType(String timeType) {
            this.timeType = timeType;
        }

        public void setTotalCommission(String totalCommission) {
            this.totalCommission = totalCommission;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public void setUnsettleCommission(String unsettleCommission) {
            this.unsettleCommission = unsettleCommission;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserCommission(String userCommission) {
            this.userCommission = userCommission;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserIds(String userIds) {
            this.userIds = userIds;
        }

        public void setWithdrawAbleAmount(String withdrawAbleAmount) {
            this.withdrawAbleAmount = withdrawAbleAmount;
        }

        public void setWithdrawedMoney(String withdrawedMoney) {
            this.withdrawedMoney = withdrawedMoney;
        }

        /**
         * Pairs an int time type with the text for its button; one element of the selection list
         * per choice.
         */
        public static class SelectionBean {

            /**
             * An int, so it reads 0 when absent, unlike the String timeType of the enclosing
             * report.
             */
            public int timeType;
            /**
             * Label text only; nothing here ties it to timeType apart from both sitting in the
             * same object.
             */
            public String timeTypeBtn;

            public int getTimeType() {
                return timeType;
            }

            public String getTimeTypeBtn() {
                return timeTypeBtn;
            }

            public void setTimeType(int timeType) {
                this.timeType = timeType;
            }

            public void setTimeTypeBtn(String timeTypeBtn) {
                this.timeTypeBtn = timeTypeBtn;
            }
        }
    }
}
