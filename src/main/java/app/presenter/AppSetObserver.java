/*
 * Binds an AppSetBean observer to a HomePresenter, passing the view's handleAppSet to
 * BaseObserver.
 */
package app.presenter;

import app.base.BaseObserver;
import com.talraria.testjar.model.AppSetBean;

public class AppSetObserver extends BaseObserver<AppSetBean> {
    public AppSetObserver(HomePresenter presenter) {
        super(presenter, presenter.view::handleAppSet);
    }
}
