/*
 * Binds an ApplyWithdrawBean observer to an UpdateAliypayPresenter, passing the view's
 * onAlipayUpdated to BaseObserver as handler.
 */
package app.sdk.core.presenter;

import app.base.BaseObserver;
import com.talraria.testjar.model.ApplyWithdrawBean;

public class ApplyWithdrawObserver extends BaseObserver<ApplyWithdrawBean> {
    public ApplyWithdrawObserver(UpdateAliypayPresenter presenter) {
        super(presenter, presenter.view::onAlipayUpdated);
    }
}
