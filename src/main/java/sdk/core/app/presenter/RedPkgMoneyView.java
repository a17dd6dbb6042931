/*
 * Callback through which a loaded page of records reaches the screen.
 */
package sdk.core.app.presenter;

import com.talraria.testjar.model.PagingRedPacketRecordBean;

public interface RedPkgMoneyView {
    void onRecordsLoaded(PagingRedPacketRecordBean result);
}
