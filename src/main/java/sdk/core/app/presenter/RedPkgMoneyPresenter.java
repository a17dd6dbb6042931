/*
 * Presenter for a RedPkgMoneyView; api holds apiService as it stands once super(view) has run.
 */
package sdk.core.app.presenter;

import app.api.ApiService;
import app.base.BasePresenter;

public class RedPkgMoneyPresenter extends BasePresenter<RedPkgMoneyView> {
    public ApiService api = apiService;

    public RedPkgMoneyPresenter(RedPkgMoneyView view) {
        super(view);
    }
}
