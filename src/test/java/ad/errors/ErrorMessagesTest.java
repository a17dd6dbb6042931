/*
 * Checks ErrorMessages.getErrorMessage: English text under Locale.US, the Chinese text under
 * Locale.CHINA, and an unknown-error text in both locales for codes 0, -1 and 14.
 */
package ad.errors;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

public class ErrorMessagesTest {

    /**
     * Restores the static locale after each test, since two tests change it and it would otherwise
     * carry into later ones.
     */
    @After
    public void restoreLocale() {
        ErrorMessages.locale = Locale.US;
    }

    @Test
    public void englishMessageForCodeInRange() {
        assertEquals("no fill", ErrorMessages.getErrorMessage(4));
        assertEquals("param input error", ErrorMessages.getErrorMessage(13));
    }

    @Test
    public void chineseMessageForAnyOtherLocale() {
        ErrorMessages.locale = Locale.CHINA;
        assertEquals("无效的广告内容", ErrorMessages.getErrorMessage(4));
    }

    @Test
    public void codesOutOfRangeFallBackToUnknownError() {
        assertEquals("unknown error", ErrorMessages.getErrorMessage(0));
        assertEquals("unknown error", ErrorMessages.getErrorMessage(-1));
        assertEquals("unknown error", ErrorMessages.getErrorMessage(14));
        ErrorMessages.locale = Locale.CHINA;
        assertEquals("未知错误", ErrorMessages.getErrorMessage(14));
    }
}
