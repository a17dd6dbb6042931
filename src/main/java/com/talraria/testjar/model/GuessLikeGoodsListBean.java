/*
 * Wraps one page of recommended goods, with the records list inherited from RecordsPage. Its
 * record type stands alone and does not extend ListGoodsByMerchantCategoryBean's record, even
 * though most of their fields match, so the two cannot be used in place of each other.
 */
package com.talraria.testjar.model;

/**
 * Reply with a page of goods: guess-you-like in the points mall, recommendations beside a goods
 * detail.
 */
public class GuessLikeGoodsListBean extends Reply<GuessLikeGoodsListBean.DataBean> {

    /**
     * The page adds no fields; records and its getter come from RecordsPage.
     */
    public static class DataBean extends RecordsPage<DataBean.RecordsBean> {
        public static class RecordsBean {
            public String goodsId;
            public String tbGoodsId;
            public String thirdSource;
            public String goodsName;
            public String mainPic;
            public String shopName;
            /** 1: Tmall; otherwise Taobao. */
            public int shopType;
            /** 1: has a coupon. */
            public int goodsType;
            /**
             * Every price is kept as text; parse it before any arithmetic or comparison.
             */
            public String price;
            public String actualPrice;
            public String couponPrice;
            public String perFace;
            public String commission;
            public String integralNum;
            /**
             * The other goods records name their sales field salesNum instead.
             */
            public String monthSales;

            public String getGoodsId() {
                return goodsId;
            }

            public String getTbGoodsId() {
                return tbGoodsId;
            }

            public String getThirdSource() {
                return thirdSource;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getMainPic() {
                return mainPic;
            }

            public String getShopName() {
                return shopName;
            }

            public int getShopType() {
                return shopType;
            }

            public int getGoodsType() {
                return goodsType;
            }

            public String getPrice() {
                return price;
            }

            public String getActualPrice() {
                return actualPrice;
            }

            public String getCouponPrice() {
                return couponPrice;
            }

            public String getPerFace() {
                return perFace;
            }

            public String getCommission() {
                return commission;
            }

            public String getIntegralNum() {
                return integralNum;
            }

            public String getMonthSales() {
                return monthSales;
            }
        }
    }
}
