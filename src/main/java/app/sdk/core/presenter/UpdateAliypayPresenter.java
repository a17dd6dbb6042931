/*
 * Presenter over an UpdateAliypayView; api holds the inherited apiService as set once
 * BasePresenter's constructor returns.
 */
package app.sdk.core.presenter;

import app.api.ApiService;
import app.base.BasePresenter;

public class UpdateAliypayPresenter extends BasePresenter<UpdateAliypayView> {
    public ApiService api = apiService;

    public UpdateAliypayPresenter(UpdateAliypayView view) {
        super(view);
    }
}
