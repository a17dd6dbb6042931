package com.talraria.testjar.model;


/**
 * Reply with the typed-amount withdrawal's settings: the withdrawable amount, the Alipay account, the minimum and the remark.
 */
public class WithdrawSetInfoBean {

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
        public String withdrawAbleAmount;
        public AccountInfoBean accountInfo;
        public WithdrawSetBean withdrawSet;

        public String getWithdrawAbleAmount() {
            return withdrawAbleAmount;
        }

        public AccountInfoBean getAccountInfo() {
            return accountInfo;
        }

        public WithdrawSetBean getWithdrawSet() {
            return withdrawSet;
        }

        public static class AccountInfoBean {
            public String realName;
            public String alipayNo;

            public String getRealName() {
                return realName;
            }

            public String getAlipayNo() {
                return alipayNo;
            }
        }

        public static class WithdrawSetBean {
            public String minAmount;
            public String remark;

            public String getMinAmount() {
                return minAmount;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
