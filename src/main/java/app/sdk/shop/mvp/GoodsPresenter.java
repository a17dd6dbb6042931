/*
 * Presenter over a GoodsView; GoodsListCallback2 takes its handler from that view.
 */
package app.sdk.shop.mvp;

import app.base.BasePresenter;

public class GoodsPresenter extends BasePresenter<GoodsView> {
    public GoodsPresenter(GoodsView view) {
        super(view);
    }
}
