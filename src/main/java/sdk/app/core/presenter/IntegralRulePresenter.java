/*
 * Presenter of the integral rule screen; model copies the base's apiService after super(view) has
 * run.
 */
package sdk.app.core.presenter;

import app.api.ApiService;
import app.base.BasePresenter;

public class IntegralRulePresenter extends BasePresenter<IntegralRuleView> {
    public ApiService model = apiService;

    public IntegralRulePresenter(IntegralRuleView view) {
        super(view);
    }
}
