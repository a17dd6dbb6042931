package app.sdk.core.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a typed amount of money well formed: digits and one point, at most two decimals, no
 * leading zeros; a leading point becomes "0.".
 */
public class MoneyInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String typed = source.subSequence(start, end).toString();
        // The whole text after the edit is checked, not just the typed part.
        String result = dest.subSequence(0, dstart) + typed + dest.subSequence(dend, dest.length());
        if (result.startsWith(".")) {
            // Typing ".5" into an empty field gives "0.5"; a point reaching the front any other
            // way is refused.
            return dstart == 0 && typed.startsWith(".") ? "0" + typed : dest.subSequence(dstart, dend);
        }
        if (!result.matches("(0|[1-9][0-9]*)?(\\.[0-9]{0,2})?")) {
            // Returning the replaced span leaves the field unchanged; returning null accepts the
            // edit.
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
