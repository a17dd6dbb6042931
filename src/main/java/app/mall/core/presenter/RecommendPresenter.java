package app.mall.core.presenter;

import app.api.ApiService;
import app.base.BasePresenter;

public class RecommendPresenter extends BasePresenter<RecommendView> {
    /** The screens of this family name the service {@code api}. */
    public ApiService api = apiService;

    /**
     * super(view) runs before api is assigned, so api is still null inside BasePresenter's
     * constructor.
     */
    public RecommendPresenter(RecommendView view) {
        super(view);
    }
}
