/*
 * Presenter over a HomeView; this package's observers take their handlers from its view.
 */
package app.presenter;

import app.base.BasePresenter;

public class HomePresenter extends BasePresenter<HomeView> {
    public HomePresenter(HomeView view) {
        super(view);
    }
}
