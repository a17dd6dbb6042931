/*
 * Presenter over a WithdrawalCenterView; api holds the inherited apiService as set once
 * BasePresenter's constructor has run.
 */
package app.sdk.core.presenter;

import app.api.ApiService;
import app.base.BasePresenter;

public class WithdrawalCenterPresenter extends BasePresenter<WithdrawalCenterView> {
    public ApiService api = apiService;

    public WithdrawalCenterPresenter(WithdrawalCenterView view) {
        super(view);
    }
}
