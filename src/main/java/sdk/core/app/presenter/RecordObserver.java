/*
 * Passes each paged record result to the presenter's view through onRecordsLoaded; the method
 * reference fixes which view object receives it when the observer is built.
 */
package sdk.core.app.presenter;

import app.base.BaseObserver;
import com.talraria.testjar.model.PagingRedPacketRecordBean;

public class RecordObserver extends BaseObserver<PagingRedPacketRecordBean> {
    public RecordObserver(RedPkgMoneyPresenter presenter) {
        super(presenter, presenter.view::onRecordsLoaded);
    }
}
