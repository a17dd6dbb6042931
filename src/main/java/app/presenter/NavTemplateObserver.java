/*
 * Binds a NavTemplateBean observer to a HomePresenter, passing the view's handleNavTemplate to
 * BaseObserver.
 */
package app.presenter;

import app.base.BaseObserver;
import com.talraria.testjar.model.NavTemplateBean;

public class NavTemplateObserver extends BaseObserver<NavTemplateBean> {
    public NavTemplateObserver(HomePresenter presenter) {
        super(presenter, presenter.view::handleNavTemplate);
    }
}
