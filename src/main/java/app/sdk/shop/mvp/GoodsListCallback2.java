/*
 * Binds a ListGoodsByMerchantCategoryBean observer to a GoodsPresenter, passing the view's
 * showGoods to BaseObserver as its handler.
 */
package app.sdk.shop.mvp;

import com.talraria.testjar.model.ListGoodsByMerchantCategoryBean;

import app.base.BaseObserver;

public class GoodsListCallback2 extends BaseObserver<ListGoodsByMerchantCategoryBean> {
    public GoodsListCallback2(GoodsPresenter presenter) {
        super(presenter, presenter.view::showGoods);
    }
}
