/*
 * Binds a ListOfCollectBean observer to a CollectPresenter, passing the view's onCollectListLoaded
 * to BaseObserver.
 */
package app.sdk.shop.mvp;

import com.talraria.testjar.model.ListOfCollectBean;

import app.base.BaseObserver;

public class CollectListCallback extends BaseObserver<ListOfCollectBean> {
    public CollectListCallback(CollectPresenter presenter) {
        super(presenter, presenter.view::onCollectListLoaded);
    }
}
