/*
 * Binds an IntegralHomeDataBean observer to a PointsMallPresenter, passing the view's
 * onHomeDataLoaded to BaseObserver as its handler.
 */
package app.mall.core.presenter;

import app.base.BaseObserver;
import com.talraria.testjar.model.IntegralHomeDataBean;

public class HomeDataCallback extends BaseObserver<IntegralHomeDataBean> {
    public HomeDataCallback(PointsMallPresenter presenter) {
        super(presenter, presenter.view::onHomeDataLoaded);
    }
}
