/*
 * Binds a SignBean observer to a PointsMallPresenter, passing the view's onSignResult to
 * BaseObserver.
 */
package app.mall.core.presenter;

import app.base.BaseObserver;
import com.talraria.testjar.model.SignBean;

public class SignCallback extends BaseObserver<SignBean> {
    public SignCallback(PointsMallPresenter presenter) {
        super(presenter, presenter.view::onSignResult);
    }
}
