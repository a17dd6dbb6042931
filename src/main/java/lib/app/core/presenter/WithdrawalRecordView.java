/*
 * What the withdrawal record screen implements to receive one page of records.
 */
package lib.app.core.presenter;

import com.talraria.testjar.model.PagingWithdrawRecordBean;

public interface WithdrawalRecordView {
    void showRecords(PagingWithdrawRecordBean result);
}
