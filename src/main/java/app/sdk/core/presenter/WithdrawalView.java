/*
 * Handlers that WithdrawSetObserver and WithdrawObserver give BaseObserver for withdrawal settings
 * and apply results.
 */
package app.sdk.core.presenter;

import com.talraria.testjar.model.ApplyWithdrawBean;
import com.talraria.testjar.model.WithdrawSetInfoBean;

public interface WithdrawalView {
    void onWithdrawSetInfo(WithdrawSetInfoBean result);

    void onApplyWithdraw(ApplyWithdrawBean result);
}
