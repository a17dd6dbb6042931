package com.talraria.testjar.model;

/**
 * Reply to exchanging points for a red packet: the packet's amount and the totals after it.
 */
public class DrawRedPacketBean extends Reply<DrawRedPacketBean.DataBean> {
    /**
     * All three values are strings as sent; the two totals are the balances after this exchange
     * and replace the shown ones.
     */
    public static class DataBean {
        public String amount;
        public String totalIntegral;
        public String totalRedPacket;

        public String getAmount() {
            return amount;
        }

        public String getTotalIntegral() {
            return totalIntegral;
        }

        public String getTotalRedPacket() {
            return totalRedPacket;
        }
    }
}
