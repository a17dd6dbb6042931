/*
 * Binds an ApplyWithdrawBean observer to a WithdrawalCenterPresenter, passing the view's
 * onApplyWithdraw to BaseObserver as its handler.
 */
package app.sdk.core.presenter;

import app.base.BaseObserver;
import com.talraria.testjar.model.ApplyWithdrawBean;

public class WithdrawCenterSubmitObserver extends BaseObserver<ApplyWithdrawBean> {
    public WithdrawCenterSubmitObserver(WithdrawalCenterPresenter presenter) {
        super(presenter, presenter.view::onApplyWithdraw);
    }
}
