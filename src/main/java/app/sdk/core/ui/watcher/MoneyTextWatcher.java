/*
 * Recomputes the withdrawal page's submit state after every edit, writing the activity's fields
 * and views directly rather than through a callback.
 */
package app.sdk.core.ui.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talraria.testjar.R;
import com.talraria.testjar.ui.activity.WithdrawalActivity;

/**
 * Enables the withdrawal's submit for an amount above 0 and within the withdrawable amount; an
 * amount over it is said in the page's hint.
 */
public class MoneyTextWatcher implements TextWatcher {
    public final WithdrawalActivity activity;

    public MoneyTextWatcher(WithdrawalActivity activity) {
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
        double amount = parse(s.toString());
        // Before withdrawData is loaded no amount counts as over; a limit that fails to parse
        // counts as 0, so then any positive amount is over. With limit "50" and input "60.5", over
        // is true, the hint shows and submit is disabled.
        boolean over = activity.withdrawData != null && amount > parse(activity.withdrawData.getWithdrawAbleAmount());
        activity.toastText.setVisibility(over ? View.VISIBLE : View.GONE);
        // Set before the two lines below, which read it to pick the background and the text
        // colour.
        activity.submitEnabled = amount > 0 && !over;
        activity.submitText.setBackgroundResource(activity.submitEnabled ? R.drawable.ymsh_2021_red_rec5 : R.drawable.ymsh_2021_gray_rec2);
        activity.submitText.setTextColor(activity.getResources().getColor(activity.submitEnabled ? R.color.ymsh_2021_color_ffffff : R.color.ymsh_2021_color_999999));
    }

    /**
     * Text that does not parse, including an empty field, gives 0; Double.parseDouble throws
     * NumberFormatException for "" and NullPointerException for null, and both are
     * RuntimeExceptions caught here.
     */
    static double parse(String amount) {
        try {
            return Double.parseDouble(amount);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
