/*
 * After each edit, records whether the field holds non-blank text and then asks the activity to
 * refresh its submit state; a subclass changes only which flag setFilled writes.
 */
package app.sdk.core.ui.watcher;

import android.text.Editable;
import android.text.TextWatcher;

import com.talraria.testjar.ui.activity.UpdateAliypayActivity;

/** Tells the Alipay page whether its real-name field is filled. */
public class RealNameWatcher implements TextWatcher {
    public final UpdateAliypayActivity activity;

    public RealNameWatcher(UpdateAliypayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text of only whitespace counts as not filled.
        setFilled(s.toString().trim().length() > 0);
        // Runs after the flag is set, so the refresh sees the new value.
        activity.updateSubmitState();
    }

    /**
     * Package-private hook; AlipayNoWatcher overrides it to set alipayNoFilled instead.
     */
    void setFilled(boolean filled) {
        activity.realNameFilled = filled;
    }
}
