/*
 * Presenter over a PointsMallView; api holds the inherited apiService as it stands once
 * BasePresenter's constructor has run.
 */
package app.mall.core.presenter;

import app.api.ApiService;
import app.base.BasePresenter;

public class PointsMallPresenter extends BasePresenter<PointsMallView> {
    public ApiService api = apiService;

    public PointsMallPresenter(PointsMallView view) {
        super(view);
    }
}
