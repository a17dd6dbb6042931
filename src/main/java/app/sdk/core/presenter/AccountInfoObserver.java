/*
 * Binds an AccountInfoBean observer to an UpdateAliypayPresenter, passing the view's onAccountInfo
 * to BaseObserver.
 */
package app.sdk.core.presenter;

import app.base.BaseObserver;
import com.talraria.testjar.model.AccountInfoBean;

public class AccountInfoObserver extends BaseObserver<AccountInfoBean> {
    public AccountInfoObserver(UpdateAliypayPresenter presenter) {
        super(presenter, presenter.view::onAccountInfo);
    }
}
