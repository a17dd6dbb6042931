/*
 * Binds a WithdrawInfoBean observer to a WithdrawalCenterPresenter, passing the view's
 * onWithdrawInfo to BaseObserver as handler.
 */
package app.sdk.core.presenter;

import app.base.BaseObserver;
import com.talraria.testjar.model.WithdrawInfoBean;

public class WithdrawInfoObserver extends BaseObserver<WithdrawInfoBean> {
    public WithdrawInfoObserver(WithdrawalCenterPresenter presenter) {
        super(presenter, presenter.view::onWithdrawInfo);
    }
}
