/*
 * English error messages indexed by error code, in the same order as the Chinese array;
 * ErrorMessages picks one array and reads the entry at the code's index.
 */
package ad.errors;

public class EnglishErrorMessages {
    public static String[] englishMessages = {
            "succes",
            "network error",
            "server error",
            "invalid ad request",
            "no fill",
            "invalid ad unit id",
            "permission error",
            "unknown error",
            "request over limit",
            "ad page load timeout",
            "ad page load error",
            "video cache error",
            "activity finish error",
            "param input error"
    };
}
