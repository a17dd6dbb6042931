/*
 * Holds the points-mall home reply: the user's totals, the sign-in state, each day's sign-in
 * record and the red-packet options. Apart from a single field, every value is a public field read
 * by its getter. The only writes are the two setters on a sign-in day, which let a screen mark a
 * day signed, or flag the next unopened day, without fetching the reply again.
 */
package com.talraria.testjar.model;

import java.util.List;

/**
 * Reply with the points mall's home: points, red-packet balance, the week's sign-in days and the
 * exchange options.
 */
public class IntegralHomeDataBean extends Reply<IntegralHomeDataBean.DataBean> {
    public static class DataBean {
        /**
         * Points and red-packet totals are text; parse them before doing any arithmetic.
         */
        public String integral;
        public String redPacket;
        /** 1: signed in today. */
        public int isSigned;
        /** Days signed in a row. */
        public int signNum;
        public String redPacketDescription;
        /**
         * One record per day of the sign-in run, each with its own day number, signed state and
         * points.
         */
        public List<SignRecordsBean> signRecords;
        public List<RedPacketAmountsBean> redPacketAmounts;

        public String getIntegral() {
            return integral;
        }

        public String getRedPacket() {
            return redPacket;
        }

        public int getIsSigned() {
            return isSigned;
        }

        public int getSignNum() {
            return signNum;
        }

        public String getRedPacketDescription() {
            return redPacketDescription;
        }

        public List<SignRecordsBean> getSignRecords() {
            return signRecords;
        }

        public List<RedPacketAmountsBean> getRedPacketAmounts() {
            return redPacketAmounts;
        }

        public static class SignRecordsBean {
            public int dayNum;
            public int isSigned;
            public String integral;
            /** Marks the day after the last one signed; shown only, never sent. */
            public transient boolean nextNotOpen;

            public int getDayNum() {
                return dayNum;
            }

            public int getIsSigned() {
                return isSigned;
            }

            /**
             * Lets a day be marked signed on this side, for example right after a sign-in call
             * succeeds.
             */
            public void setIsSigned(int isSigned) {
                this.isSigned = isSigned;
            }

            public String getIntegral() {
                return integral;
            }

            public boolean isNextNotOpen() {
                return nextNotOpen;
            }

            public void setNextNotOpen(boolean nextNotOpen) {
                this.nextNotOpen = nextNotOpen;
            }
        }

        /**
         * One exchange option: the id to send when exchanging, the red-packet amount and the
         * points it costs.
         */
        public static class RedPacketAmountsBean {
            public String redPacketAmountId;
            public String amount;
            public String integral;

            public String getRedPacketAmountId() {
                return redPacketAmountId;
            }

            public String getAmount() {
                return amount;
            }

            public String getIntegral() {
                return integral;
            }
        }
    }
}
