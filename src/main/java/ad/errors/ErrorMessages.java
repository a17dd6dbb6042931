/*
 * Maps an error code to a message in the language chosen by locale.
 */
package ad.errors;

import java.util.Locale;

public class ErrorMessages {
    public static Locale locale = Locale.US;

    /**
     * 给出错误码，返回对应的错误信息
     */
    public static String getErrorMessage(int code) {
        String[] messages = ChineseErrorMessages.chineseMessages;
        // Only Locale.US selects English; any other locale gets Chinese.
        if (locale.equals(Locale.US)) messages = EnglishErrorMessages.englishMessages;

        // Code 0, negative codes and codes past the end fall back to index 7, the unknown-error
        // text. Code 5 in English, for example, gives invalid ad unit id.
        if (code > 0 && code < messages.length) {
            return messages[code];
        } else {
            return messages[7];
        }
    }
}
