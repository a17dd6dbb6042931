/*
 * Handlers that WithdrawInfoObserver and WithdrawCenterSubmitObserver give BaseObserver for
 * withdrawal info and submit results.
 */
package app.sdk.core.presenter;

import com.talraria.testjar.model.ApplyWithdrawBean;
import com.talraria.testjar.model.WithdrawInfoBean;

public interface WithdrawalCenterView {
    void onWithdrawInfo(WithdrawInfoBean result);

    void onApplyWithdraw(ApplyWithdrawBean result);
}
