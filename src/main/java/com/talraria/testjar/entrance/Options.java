package com.talraria.testjar.entrance;

import app.config.AppConfig;
import lib.base.core.app.AppContextHolder;
import app.util.CommonUtils;
import lib.extra.sdk.init.SdkInitializer;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.talraria.testjar.ui.activity.HomeActivity;

public class Options {
    public static Options instance;

    /**
     * Lazy singleton without locking; two threads calling this at once can each create an
     * instance.
     */
    public static Options getInstance() {
        if (instance == null) {
            instance = new Options();
        }
        return instance;
    }

    /**
     * 初始化SDK
     * @param applicationContext    Context
     * @param pkgName               包名
     * @param ymAppKey              应用的 appKey（注册登录时上报后台）
     * @param weChatAppId           微信appId
     * @param qqAppId               QQ appId
     * @param shareLogo             分享的默认图标 res
     */
    public void init(Context applicationContext ,String pkgName ,String ymAppKey ,String weChatAppId ,String qqAppId ,int shareLogo) {
        // Logs every key and app id passed in, so these values end up in the log output.
        CommonUtils.log("pkgName = " + pkgName + "  ymAppKey = " + ymAppKey + "  weChatAppId = " + weChatAppId + "  QQAppId = " + qqAppId + "  shareLogo = " + shareLogo);
        // 赋值 传递进来的参数
        AppConfig.appKey = ymAppKey;
        AppConfig.pkgName = pkgName;
        AppConfig.weChatAppId = weChatAppId;
        AppConfig.qqAppId = qqAppId;
        AppConfig.shareLogo = shareLogo;

        // 初始化全局 Context
        AppContextHolder.init(applicationContext);

        // 获取状态栏高度
        Context context = AppContextHolder.getContext();
        // Looks up the platform's status bar height dimen by name; a result of 0 means not found,
        // and the stored height is left unchanged.
        int resourceId = context.getResources().getIdentifier("status_bar_height","dimen","android");
        if (resourceId > 0) {
            // A failed lookup is swallowed so initialisation still reaches the SDK setup below.
            try {
                AppConfig.statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            } catch (Exception ignored) {
            }
        }

        // 分享时图片、视频的存放目录
        AppConfig.cachePath = context.getCacheDir() + "/share";
        AppConfig.albumPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
        AppConfig.videoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath();
        // 分享没有缩略图时用宿主的分享图标
        AppConfig.defaultThumbUrl = "android.resource://" + context.getPackageName() + "/" + shareLogo;

        // 初始化第三方SDK
        SdkInitializer.initialize(context, new SdkInitializer.Callback() {
        });
    }

    /**
     * 调用SDK
     * @param deviceId  设备id
     * @param mobile    手机号
     * @param nickName  昵称
     * @param avatar    头像路径
     */
    public void entrance(String deviceId,String mobile,String nickName,String avatar) {
        // Logs the phone number, nickname and avatar passed in.
        CommonUtils.log("deviceId = " + deviceId + "  mobile = " + mobile + "  nickName = " + nickName + "  avatar = " + avatar);
        // 赋值 传递进来的参数
        AppConfig.thirdUserId = deviceId;
        // Every entry through this method sets displayType to 2 (the SDK shows its own title bar), overwriting any earlier value.
        AppConfig.displayType = 2;
        AppConfig.mobile = mobile;
        AppConfig.nickName = nickName;
        AppConfig.avatar = avatar;

        // 进入
        Context context = AppContextHolder.getContext();
        // NEW_TASK is required because the context here is the application context, not an
        // activity, and starting an activity from it without this flag throws.
        Intent intent = new Intent(context, HomeActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Relies on init having run first; AppContextHolder must already hold a context or this
        // call has nothing to start from.
        context.startActivity(intent);
    }
}
