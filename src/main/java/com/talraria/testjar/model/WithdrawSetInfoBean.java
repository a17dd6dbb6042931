package com.talraria.testjar.model;

/**
 * Reply with the typed-amount withdrawal's settings: the withdrawable amount, the Alipay account, the minimum and the remark.
 */
public class WithdrawSetInfoBean extends Reply<WithdrawSetInfoBean.DataBean> {
    /**
     * Same account and amount fields as the withdrawal centre's reply, with a different
     * withdrawSet.
     */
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

        /** The bound Alipay account, as the withdrawal centre has it. */
        public static class AccountInfoBean extends WithdrawInfoBean.DataBean.AccountInfoBean {
        }

        /**
         * Holds a minimum and a remark instead of the centre's preset amounts.
         */
        public static class WithdrawSetBean {
            /**
             * The smallest amount a typed withdrawal accepts, as text from the reply.
             */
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
