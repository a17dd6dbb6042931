/*
 * Binds a DeleteBean observer to a CollectPresenter, passing the view's onCollectDeleted to
 * BaseObserver.
 */
package app.sdk.shop.mvp;

import com.talraria.testjar.model.DeleteBean;

import app.base.BaseObserver;

public class CollectDeleteCallback extends BaseObserver<DeleteBean> {
    public CollectDeleteCallback(CollectPresenter presenter) {
        super(presenter, presenter.view::onCollectDeleted);
    }
}
