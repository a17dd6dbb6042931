/*
 * Presenter over a CollectView, whose handlers both collect callbacks use.
 */
package app.sdk.shop.mvp;

import app.base.BasePresenter;

public class CollectPresenter extends BasePresenter<CollectView> {
    public CollectPresenter(CollectView view) {
        super(view);
    }
}
