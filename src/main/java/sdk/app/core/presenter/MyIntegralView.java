/*
 * What the integral screen implements to receive one page of records.
 */
package sdk.app.core.presenter;

import com.talraria.testjar.model.PagingIntegralRecordBean;

public interface MyIntegralView {
    void showRecords(PagingIntegralRecordBean result);
}
