/*
 * Presenter of the withdrawal record screen; api copies the base's apiService after super(view)
 * has run.
 */
package lib.app.core.presenter;

import app.api.ApiService;
import app.base.BasePresenter;

public class WithdrawalRecordPresenter extends BasePresenter<WithdrawalRecordView> {
    public ApiService api = apiService;

    public WithdrawalRecordPresenter(WithdrawalRecordView view) {
        super(view);
    }
}
