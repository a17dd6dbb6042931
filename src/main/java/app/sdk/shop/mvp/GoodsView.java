/*
 * The handler GoodsListCallback2 passes to BaseObserver for a merchant-category goods list.
 */
package app.sdk.shop.mvp;

import com.talraria.testjar.model.ListGoodsByMerchantCategoryBean;

public interface GoodsView {
    void showGoods(ListGoodsByMerchantCategoryBean bean);
}
