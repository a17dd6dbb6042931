package app.config;

/**
 * The values the host hands to {@code Options} and the settings every screen reads.
 */
public class AppConfig {
    /** The app backend; tests and the start point it at this machine. */
    public static String baseUrl = "http://localhost:8080/";

    public static String appKey;
    public static String pkgName;
    public static String weChatAppId;
    public static String qqAppId;
    public static int shareLogo;
    public static int statusBarHeight;

    public static String thirdUserId;
    public static int displayType;
    public static String mobile;
    public static String nickName;
    public static String avatar;

    public static String integralNameKey = "integralName";
    public static String openReturnCommissionKey = "isOpenReturnCommission";
    public static String openIntegralKey = "isOpenIntegral";

    /** Simple name of the activity in front. */
    public static String currentPage = "";
    /** Taobao authorisation: 1 granted, 2 failed. */
    public static int authState;
}
