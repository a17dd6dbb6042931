/*
 * Handlers that AccountInfoObserver and ApplyWithdrawObserver pass to BaseObserver for account
 * info and update results.
 */
package app.sdk.core.presenter;

import com.talraria.testjar.model.AccountInfoBean;
import com.talraria.testjar.model.ApplyWithdrawBean;

public interface UpdateAliypayView {
    void onAccountInfo(AccountInfoBean result);

    void onAlipayUpdated(ApplyWithdrawBean result);
}
