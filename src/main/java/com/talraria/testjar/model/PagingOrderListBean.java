/*
 * Wraps one page of the user's orders, with the records list inherited from RecordsPage. Each
 * record carries display fields for the order together with the keys of the goods that was bought.
 */
package com.talraria.testjar.model;

/**
 * Reply with a page of the user's orders.
 */
public class PagingOrderListBean extends Reply<PagingOrderListBean.DataBean> {

    public static class DataBean extends RecordsPage<DataBean.RecordsBean> {
        public static class RecordsBean {
            public String orderTime;
            /** 已付款, 已收货, 已结算 or 已失效. */
            public String orderStatusStr;
            public String goodsPic;
            public String goodsName;
            public String orderNo;
            /**
             * Amounts are text and the quantity is an int, so parse the amounts before doing any
             * math with goodsNum.
             */
            public String userCommission;
            public int goodsNum;
            public String orderAmount;
            /**
             * These goods keys mirror goodsId, tbGoodsId and thirdSource on the goods records;
             * only the last is renamed here.
             */
            public String goodsId;
            public String tbGoodsId;
            public String goodsThirdSource;

            public String getOrderTime() {
                return orderTime;
            }

            public String getOrderStatusStr() {
                return orderStatusStr;
            }

            public String getGoodsPic() {
                return goodsPic;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getUserCommission() {
                return userCommission;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public String getOrderAmount() {
                return orderAmount;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getTbGoodsId() {
                return tbGoodsId;
            }

            public String getGoodsThirdSource() {
                return goodsThirdSource;
            }
        }
    }
}
