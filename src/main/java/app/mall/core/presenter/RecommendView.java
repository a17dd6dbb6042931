/*
 * The handler RecommendCallback passes to BaseObserver for a loaded goods list.
 */
package app.mall.core.presenter;

import com.talraria.testjar.model.GuessLikeGoodsListBean;

public interface RecommendView {
    void onGoodsListLoaded(GuessLikeGoodsListBean result);
}
