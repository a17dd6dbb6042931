/*
 * Feeds a loaded page of integral records to the presenter's view; the view is bound when the
 * subscriber is built.
 */
package sdk.app.core.presenter;

import app.base.BaseObserver;
import com.talraria.testjar.model.PagingIntegralRecordBean;

public class LoadSubscriber extends BaseObserver<PagingIntegralRecordBean> {
    public LoadSubscriber(MyIntegralPresenter presenter) {
        super(presenter, presenter.view::showRecords);
    }
}
