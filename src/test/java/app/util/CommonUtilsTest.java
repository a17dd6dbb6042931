/*
 * Checks the two signature helpers: joinParams joins key=value pairs with & in key order, and
 * digest returns a lowercase hex MD5 of its input.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class CommonUtilsTest {

    @Test
    public void signatureJoinsParamsInKeyOrderThenDigestsWithMd5() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "7");
        params.put("appKey", "k");
        // A value spelled "null" is kept as plain text in the joined string.
        params.put("mobile", "null");
        assertEquals("appKey=k&mobile=null&userId=7", CommonUtils.joinParams(params));
        // Both expected values are 32 hex digits, so even an empty input gives a full-length
        // digest.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CommonUtils.digest("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", CommonUtils.digest(""));
    }
}
