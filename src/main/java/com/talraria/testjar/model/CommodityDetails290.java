package com.talraria.testjar.model;

import java.util.List;

/**
 * Reply with one goods item's detail: the goods, its pictures and similar goods. A footprint row
 * shows such an item under its date, with its check mark.
 */
public class CommodityDetails290 extends Reply<CommodityDetails290.DataBean> {
    /**
     * These footprint-row fields sit on the reply itself, beside code, data and msg, not inside
     * data.
     */
    public boolean check;
    public String dateTime;
    public boolean showDateAll;
    public boolean dateAll;
    public String imageUrl;

    public boolean getCheck() {
        return check;
    }

    public String getDateTime() {
        return dateTime;
    }

    public boolean getShowDateAll() {
        return showDateAll;
    }

    public void setShowDateAll(boolean showDateAll) {
        this.showDateAll = showDateAll;
    }

    public boolean getDateAll() {
        return dateAll;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Has every field of a category-goods record plus images and similar goods. The similar goods
     * use the guess-you-like record, whose shopType is an int, while the inherited shopType here
     * is a String.
     */
    public static class DataBean extends ListGoodsByMerchantCategoryBean.DataBean.RecordsBean {
        public List<String> images;
        public List<GuessLikeGoodsListBean.DataBean.RecordsBean> similarGoods;

        public List<String> getImages() {
            return images;
        }

        public List<GuessLikeGoodsListBean.DataBean.RecordsBean> getSimilarGoods() {
            return similarGoods;
        }
    }
}
