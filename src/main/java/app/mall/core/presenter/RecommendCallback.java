/*
 * Binds a GuessLikeGoodsListBean observer to a RecommendPresenter, passing the RecommendView's
 * onGoodsListLoaded to BaseObserver as its handler.
 */
package app.mall.core.presenter;

import com.talraria.testjar.model.GuessLikeGoodsListBean;

import app.base.BaseObserver;

public class RecommendCallback extends BaseObserver<GuessLikeGoodsListBean> {
    public RecommendCallback(RecommendPresenter presenter) {
        super(presenter, presenter.view::onGoodsListLoaded);
    }
}
