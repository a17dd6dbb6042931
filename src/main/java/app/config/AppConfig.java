package app.config;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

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

    /** From the app settings: what points are called, and whether points and rebates show (1 on). */
    public static String integralName = "";
    public static int integralSwitch;
    public static int rebateSwitch;

    public static String integralNameKey = "integralName";
    public static String openReturnCommissionKey = "isOpenReturnCommission";
    public static String openIntegralKey = "isOpenIntegral";

    /** Simple name of the activity in front. */
    public static String currentPage = "";
    /** Taobao authorisation: 1 granted, 2 failed. */
    public static int authState;

    /** Open goods-detail recommendation pages; at most four are kept. */
    public static List<Activity> activityList = new ArrayList<>();

    /** Sharing: where images and videos are saved, the thumb used when a goods item has none. */
    public static String cachePath;
    public static String albumPath;
    public static String videoPath;
    public static String defaultThumbUrl;
    /** The lowest WeChat API level that can share to the timeline. */
    public static int minTimelineApi = 0x21020001;
    public static boolean weChatShared;
    public static boolean qqShared;
    public static int showSave;
}
