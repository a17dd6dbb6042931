/*
 * Binds a WithdrawSetInfoBean observer to a WithdrawalPresenter, passing the view's
 * onWithdrawSetInfo to BaseObserver as handler.
 */
package app.sdk.core.presenter;

import app.base.BaseObserver;
import com.talraria.testjar.model.WithdrawSetInfoBean;

public class WithdrawSetObserver extends BaseObserver<WithdrawSetInfoBean> {
    public WithdrawSetObserver(WithdrawalPresenter presenter) {
        super(presenter, presenter.view::onWithdrawSetInfo);
    }
}
