package app.sdk.core.ui.watcher;

import com.talraria.testjar.ui.activity.UpdateAliypayActivity;

/** Tells the Alipay page whether its account-number field is filled. */
public class AlipayNoWatcher extends RealNameWatcher {
    public AlipayNoWatcher(UpdateAliypayActivity activity) {
        super(activity);
    }

    /**
     * Only the flag differs; trimming and updateSubmitState come from
     * RealNameWatcher.afterTextChanged.
     */
    @Override
    void setFilled(boolean filled) {
        activity.alipayNoFilled = filled;
    }
}
