package app.sdk.core.helper;

/** String checks of the values the backend sends. */
public class ToastUtil {
    /** True for null, "" and the text "null" that string concatenation of a missing value gives. */
    public static boolean isEmpty(Object value) {
        // The match is exact: "NULL" and " null" count as filled.
        return value == null || value.toString().length() == 0 || "null".equals(value.toString());
    }
}
