package com.talraria.testjar.model;

/**
 * Reply to the daily sign-in: the day of the run just signed and the points after its reward.
 */
public class SignBean extends Reply<SignBean.DataBean> {
    /**
     * One day of the current sign-in run, and the total that follows from it.
     */
    public static class DataBean {
        public int dayNum;
        /**
         * The points total after this sign-in's reward, kept as text as the reply sends it.
         */
        public String totalIntegral;

        public int getDayNum() {
            return dayNum;
        }

        public String getTotalIntegral() {
            return totalIntegral;
        }
    }
}
