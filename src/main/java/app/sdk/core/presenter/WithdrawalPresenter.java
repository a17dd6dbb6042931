/*
 * Presenter over a WithdrawalView; api holds the inherited apiService as set after BasePresenter's
 * constructor.
 */
package app.sdk.core.presenter;

import app.api.ApiService;
import app.base.BasePresenter;

public class WithdrawalPresenter extends BasePresenter<WithdrawalView> {
    public ApiService api = apiService;

    public WithdrawalPresenter(WithdrawalView view) {
        super(view);
    }
}
