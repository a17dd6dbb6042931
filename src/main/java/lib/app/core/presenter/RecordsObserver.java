/*
 * Feeds a loaded page of withdrawal records to the presenter's view; the view is bound when the
 * observer is built.
 */
package lib.app.core.presenter;

import app.base.BaseObserver;
import com.talraria.testjar.model.PagingWithdrawRecordBean;

public class RecordsObserver extends BaseObserver<PagingWithdrawRecordBean> {
    public RecordsObserver(WithdrawalRecordPresenter presenter) {
        super(presenter, presenter.view::showRecords);
    }
}
