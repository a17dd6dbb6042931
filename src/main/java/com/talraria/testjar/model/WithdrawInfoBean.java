/*
 * Carries the withdrawal centre's reply as plain public fields with matching getters. DataBean
 * nests the bound account and the withdrawal settings, and each can be read by field or by getter.
 * None of the classes adds logic or checks of its own.
 */
package com.talraria.testjar.model;

import java.util.List;

/**
 * Reply with the withdrawal centre: the withdrawable amount, the Alipay account and the preset amounts.
 */
public class WithdrawInfoBean extends Reply<WithdrawInfoBean.DataBean> {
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
            /**
             * The preset amounts are strings, not numbers, like withdrawAbleAmount, so any
             * arithmetic on them needs parsing first.
             */
            public List<String> withdrawAmountList;
            public String withdrawDescription;

            public List<String> getWithdrawAmountList() {
                return withdrawAmountList;
            }

            public String getWithdrawDescription() {
                return withdrawDescription;
            }
        }
    }
}
