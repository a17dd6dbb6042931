/*
 * Binds a RegisterOrLoginBean observer to a HomePresenter, passing the view's
 * handleRegisterOrLogin to BaseObserver as handler.
 */
package app.presenter;

import app.base.BaseObserver;
import com.talraria.testjar.model.RegisterOrLoginBean;

public class RegisterOrLoginObserver extends BaseObserver<RegisterOrLoginBean> {
    public RegisterOrLoginObserver(HomePresenter presenter) {
        super(presenter, presenter.view::handleRegisterOrLogin);
    }
}
