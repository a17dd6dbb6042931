/*
 * Presenter of the integral screen; model copies the base's apiService after super(view) has run.
 */
package sdk.app.core.presenter;

import app.api.ApiService;
import app.base.BasePresenter;

public class MyIntegralPresenter extends BasePresenter<MyIntegralView> {
    public ApiService model = apiService;

    public MyIntegralPresenter(MyIntegralView view) {
        super(view);
    }
}
