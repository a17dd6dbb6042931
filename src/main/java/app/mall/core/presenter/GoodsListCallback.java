/*
 * Binds a GuessLikeGoodsListBean observer to a PointsMallPresenter, passing the view's
 * onGoodsListLoaded to BaseObserver as its handler.
 */
package app.mall.core.presenter;

import app.base.BaseObserver;
import com.talraria.testjar.model.GuessLikeGoodsListBean;

public class GoodsListCallback extends BaseObserver<GuessLikeGoodsListBean> {
    public GoodsListCallback(PointsMallPresenter presenter) {
        super(presenter, presenter.view::onGoodsListLoaded);
    }
}
