/*
 * Binds an ApplyWithdrawBean observer to a WithdrawalPresenter, passing the view's onApplyWithdraw
 * to BaseObserver.
 */
package app.sdk.core.presenter;

import app.base.BaseObserver;
import com.talraria.testjar.model.ApplyWithdrawBean;

public class WithdrawObserver extends BaseObserver<ApplyWithdrawBean> {
    public WithdrawObserver(WithdrawalPresenter presenter) {
        super(presenter, presenter.view::onApplyWithdraw);
    }
}
