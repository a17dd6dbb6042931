/*
 * Carries an ad failure code, with a message looked up once at construction. describe first maps
 * the known codes through MESSAGE_INDEX to an entry of ErrorMessages; for example, INVALID_CONTENT
 * 71003 becomes entry 4. Any other code is passed to ErrorMessages as it is.
 */
package ad.sdk.impl.exception;

import ad.errors.ErrorMessages;

/**
 * An ad request's failure code, described by the ad.errors tables.
 */
public class AdException extends Exception {
    public static final int NETWORK_ERROR = 71001;
    public static final int SERVER_ERROR = 71002;
    public static final int INVALID_CONTENT = 71003;
    public static final int INVALID_UNIT_ID = 71004;
    public static final int ACTIVITY_FINISHING = 71009;

    /** Each code with the entry of the ad.errors tables that describes it. */
    static final int[][] MESSAGE_INDEX = {
            {NETWORK_ERROR, 1}, {SERVER_ERROR, 2}, {INVALID_CONTENT, 4}, {INVALID_UNIT_ID, 5},
            {ACTIVITY_FINISHING, 12}};

    /**
     * Stored apart from the message so the number itself stays available through getErrorCode.
     */
    public final int code;

    public AdException(int code) {
        // super must receive the message before this.code is assigned, so describe is static and
        // works only from the argument.
        super(describe(code));
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorDescription() {
        return getMessage();
    }

    static String describe(int code) {
        for (int[] entry : MESSAGE_INDEX) {
            if (entry[0] == code) {
                return ErrorMessages.getErrorMessage(entry[1]);
            }
        }
        return ErrorMessages.getErrorMessage(code);
    }
}
