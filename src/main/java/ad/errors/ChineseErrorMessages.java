/*
 * Chinese error messages indexed by error code; each position matches the same entry in the
 * English array.
 */
package ad.errors;

public class ChineseErrorMessages {
    public static String[] chineseMessages = {
            "广告请求成功",
            "网络异常",
            "服务端异常",
            "无效的广告请求",
            "无效的广告内容",
            "无效的广告位ID",
            "权限错误",
            "未知错误",
            "当日广告请求次数达到上限",
            "广告页面加载超时",
            "广告页面加载异常",
            "视频缓存异常",
            "页面销毁异常",
            "参数传入异常"
    };
}
