package ad.reward.loader;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import ad.reward.loader.callback.InitListener;
import ad.reward.loader.callback.RewardAdListener;
import ad.reward.config.CacheStore;
import ad.reward.config.OaidHelper;
import ad.reward.config.RewardAdManager;

import oneway.wrapper.ad.listener.RewardedLoadListener;
import oneway.wrapper.ad.reward.RewardedVideoAd;
import oneway.wrapper.ad.reward.SdkInitializer;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.wannuosili.sdk.WNAdConfig;
import com.wannuosili.sdk.WNAdSdk;
import com.wannuosili.sdk.WNAdSlot;
import com.wannuosili.sdk.WNRewardVideoAd;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import mobi.oneway.export.enums.OnewaySdkError;

/**
 * Meant to be reached through getInstance; the context, listener, handler, throttle times and init
 * flags are static, so they are shared by any instance.
 */
public class RewardVideoManager {

    /**
     * Time of the last accepted loadRewardVideo call, in milliseconds since the epoch; a call
     * within 3000 ms of it returns early. It starts at 0, so the first call always passes.
     */
    public static long lastInitMillis = 0;
    /**
     * Time of the last accepted showAd call; it works the same way as lastInitMillis, with the
     * same 3000 ms window.
     */
    public static long lastShowMillis = 0;
    /**
     * Set by both init and loadRewardVideo, so the latest of the two wins. The ks, sigmob, ylb and
     * oneway paths cast it to Activity, so it must be one when they run.
     */
    public static Context appContext;
    /**
     * Set only in loadRewardVideo, after its throttle check, so a throttled call keeps the
     * previous listener.
     */
    public static RewardAdListener rewardListener;

    /**
     * volatile so that a thread seeing a non-null value in the unlocked check also sees a fully
     * built object.
     */
    public static volatile RewardVideoManager instance = null;

    /**
     * Double-checked locking: the lock is taken only while instance is null, and the second check
     * inside it stops two threads that both saw null from each creating an instance.
     */
    public static RewardVideoManager getInstance() {
        if (instance == null) {
            synchronized (RewardVideoManager.class) {
                if (instance == null) {
                    instance = new RewardVideoManager();
                }
            }
        }
        return instance;
    }



    /**
     * Shows the ad that was already loaded by the network named in RewardAdManager's videoType.
     * Calls within 3000 ms of the last accepted one are dropped. For example, with lastShowMillis
     * at 10000, a call at 12500 returns at once and a call at 13001 goes on.
     */
    public void showAd() {
        long nowMillis = System.currentTimeMillis();
        if (nowMillis - lastShowMillis <= 3000) {
            return;
        }
        lastShowMillis = nowMillis;
        // Resetting the counter gives any fallback through loadAndShow, which a loader starts when
        // it cannot show, a fresh set of maxSourceTries loads.
        loadCount = 0;
        // Both "fm" and any name not matched below end in RewardAdManager.startVideoActivity, so
        // an unknown videoType still opens something.
        if (RewardAdManager.getInstance().videoType.equals("fm")) {
            RewardAdManager.getInstance().startVideoActivity();
        } else if (RewardAdManager.getInstance().videoType.equals("gdt")) {
            gdtLoader.showAd();
        } else if (RewardAdManager.getInstance().videoType.equals("csj")) {
            csjLoader.showAd();
        } else if (RewardAdManager.getInstance().videoType.equals("ylb")) {
            ylbLoader.showAd();
        } else if (RewardAdManager.getInstance().videoType.equals("sigmob")) {
            sigmobLoader.showAd();
        } else if (RewardAdManager.getInstance().videoType.equals("oneway")) {
            onewayLoader.showAd();
        } else if (RewardAdManager.getInstance().videoType.equals("ks")) {
            ksLoader.showAd();
        } else if (RewardAdManager.getInstance().videoType.equals("quys")) {

        } else {
            RewardAdManager.getInstance().startVideoActivity();
        }
    }

    /**
     * One loader per network. They are inner, non-static classes, so each can reach appContext,
     * notifyLoadResult and loadAndShow of this manager.
     */
    public KsRewardLoader ksLoader = new KsRewardLoader();
    public GdtRewardLoader gdtLoader = new GdtRewardLoader();
    public CsjRewardLoader csjLoader = new CsjRewardLoader();
    public YlbRewardLoader ylbLoader = new YlbRewardLoader();
    public SigmobRewardLoader sigmobLoader = new SigmobRewardLoader();
    public OnewayRewardLoader onewayLoader = new OnewayRewardLoader();

    /**
     * Created lazily on the main looper by fetchOaid and kept for later calls.
     */
    public static Handler mainHandler;

    /**
     * Posts the OAID lookup to the main thread instead of running it inline, so init goes on at
     * once. The OAID reaches RewardAdManager later through the callback, and readers such as the
     * ylb show path see it only after that.
     */
    public void fetchOaid() {
        Log.e("RewardVideoAd","oaid:"+"getOAID");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//仅在安卓10及以上获取Oaid
            if (mainHandler == null)
                mainHandler = new Handler(Looper.getMainLooper());
            // Exceptions thrown while initOaid starts are caught inside the posted Runnable, so
            // they are only logged and never reach init.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        OaidHelper.initOaid(appContext, new OaidHelper.OaidCallback() {
                            @Override
                            public void onOaid(String oaid) {
                                Log.e("----", "oaid:"+oaid);
                                // This is the only place the OAID is stored;
                                // YlbRewardLoader.showAd reads it back before showing.
                                RewardAdManager.getInstance().setOaid(oaid);
                            }
                        });
                    } catch (Exception e) {
                        Log.e("----", ""+e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Returns the last context given to init or loadRewardVideo; it is null before either has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Chosen in init: androidId on Android Q and above, IMEI from O up to Q, getDeviceId below O,
     * and a UUID built from androidId when those give nothing.
     */
    public String deviceId;

    /**
     * Must run before any ad load. It creates store, hands the credentials to RewardAdManager,
     * starts the OAID lookup, picks a device id, and only after the id is set calls initAdSdks.
     * Without READ_PHONE_STATE, the id is set and the SDKs started only on Android Q and above.
     */
    public void init(Context context, String appId, String posId, String appSecret) {
        appContext = context;
        // store must exist before initAdSdks, which reads the cached config maps from it.
        store = CacheStore.getInstance(appContext);
        RewardAdManager.getInstance().init(context);
        RewardAdManager.getInstance().setAppCredentials(appId, posId, appSecret);

        // tm may be null. In the branch where the permission is granted, a null tm means no device
        // id is set and no SDK is started.
        TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
		//获取OAID
        fetchOaid();

        //获取设备号开始

        int hasReadPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (hasReadPermission != PackageManager.PERMISSION_GRANTED) {//没有权限用androidid
            // ANDROID_ID is read from Settings.Secure, which needs no runtime permission, so it is
            // the value used when the phone-state permission is missing.
            String androidId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                deviceId = androidId;
                RewardAdManager.getInstance().setDeviceId(deviceId);
                initAdSdks();
            }
        } else {//有权限
            if (tm != null) {
                String androidId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                // setAndroidId is called only in this branch; the branch without the permission
                // passes androidId straight on as the device id.
                RewardAdManager.getInstance().setAndroidId(androidId);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//Android Q 及以上用androidId
                    deviceId = androidId;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0获取imei
                    // getImei needs API 26, which matches the O check above, and it needs the
                    // READ_PHONE_STATE permission that was checked before this branch.
                    deviceId = tm.getImei();
                } else {//8.0以下获取deviceid
                    deviceId = tm.getDeviceId();
                }
                if (deviceId == null || "".equals(deviceId)) {//获取不到用androidID来生成
                    final  String ANDROID_ID_FOR_EMULATOR = "9774d56d682e549c";
                    try {
                        // A name-based UUID from androidId's UTF-8 bytes gives the same id on
                        // every run for the same androidId. When androidId equals the constant
                        // above, a random UUID is used instead, which differs on each call.
                        if (!ANDROID_ID_FOR_EMULATOR.equals(androidId)) {
                            deviceId = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
                        } else {
                            deviceId = UUID.randomUUID().toString();
                        }
                    } catch (UnsupportedEncodingException e) {
                        // UTF-8 is a charset that every Java platform must support, so this
                        // rethrow as an unchecked exception is not expected to run.
                        throw new RuntimeException(e);
                    }
                    if (deviceId == null || "".equals(deviceId)) {
                        Log.i("FMmobad", "无法获取到设备号.No2");
                    } else {
                        // Each path that ends with an id stores it on RewardAdManager before
                        // initAdSdks, so the SDKs start with the id already known.
                        RewardAdManager.getInstance().setDeviceId(deviceId);
                        initAdSdks();
                    }
                } else {
                    RewardAdManager.getInstance().setDeviceId(deviceId);
                    initAdSdks();
                }
            } else {
                Log.i("FMmobad", "无法获取到设备号.No3");
            }
        }
        //获取设备号结束
    }

    /**
     * Cache of config maps from an earlier fetch; initAdSdks reads "init_info" and
     * "splash_fm_info" from it.
     */
    public CacheStore store;

    /**
     * Initializes each network SDK whose keys are present in init_info. With both cached maps
     * present, the SDKs start right away from the cache. Otherwise they start only after the
     * onInitComplete callback from RewardAdManager.initAds. Both paths use the same key checks and the
     * same order.
     */
    public final void initAdSdks() {

        final HashMap initInfo = (HashMap) store.get("init_info");
        final HashMap splashInfo = (HashMap) store.get("splash_fm_info");
        // The cached path needs both maps; if either one is missing, the config is fetched again
        // and the SDKs start in the callback.
        if (initInfo == null || splashInfo == null) {
            RewardAdManager.getInstance().initAds(new InitListener() {
                @Override
                public void onInitComplete() {
                    // This local shadows the cached map above, which is null or unused on this
                    // path, and reads the map that initAds has just fetched.
                    HashMap initInfo = RewardAdManager.getInstance().initInfo;
                    // sigmob needs both appid and appkey because its init passes both to
                    // WindAdOptions. The others are checked only for their appid, although their
                    // loads also read a posid key.
                    if (initInfo.containsKey("sigmob_appid") && initInfo.containsKey("sigmob_appkey")) {
                        sigmobLoader.initSdk();
                    }
                    if (initInfo.containsKey("ylb_appid")) {
                        ylbLoader.initSdk();
                    }
                    if (initInfo.containsKey("ks_appid")) {
                        ksLoader.initSdk();
                    }
                    if (initInfo.containsKey("oneway_appid")) {
                        onewayLoader.initSdk();
                    }
                    if (initInfo.containsKey("csj_appid")) {
                        csjLoader.initSdk();
                    }
                    if (initInfo.containsKey("gdt_appid")) {
                        gdtLoader.initSdk();
                    }
                    if (initInfo.containsKey("quys_appid")) {

                    }
                }
            });
        } else {
            // initAds still runs, with no listener. The cached maps are then put on
            // RewardAdManager right after it returns, so the loaders below can already read
            // initInfo.
            RewardAdManager.getInstance().initAds(null);
            RewardAdManager.getInstance().initInfo = initInfo;
            RewardAdManager.getInstance().splashInfo = splashInfo;
            if (initInfo.containsKey("sigmob_appid") && initInfo.containsKey("sigmob_appkey")) {
                sigmobLoader.initSdk();
            }
            if (initInfo.containsKey("ylb_appid")) {
                ylbLoader.initSdk();
            }
            if (initInfo.containsKey("ks_appid")) {
                ksLoader.initSdk();
            }
            if (initInfo.containsKey("oneway_appid")) {
                onewayLoader.initSdk();
            }
            if (initInfo.containsKey("csj_appid")) {
                csjLoader.initSdk();
            }
            if (initInfo.containsKey("gdt_appid")) {
                gdtLoader.initSdk();
            }
            if (initInfo.containsKey("quys_appid")) {

            }
        }
    }

    /**
     * Source names in priority order, split from use_ad_list in loadRewardVideo. It must be set
     * before loadAd or loadAndShow runs, since both read its length first.
     */
    public String[] adSourceList;

    /**
     * Maximum number of loads per round, counted by loadCount in outOfTries. With 3 and a
     * two-entry list such as "gdt,ks", gdt is tried twice and ks once.
     */
    public int maxSourceTries = 3;
    /**
     * Reset to 0 by loadRewardVideo's config callback and by showAd; outOfTries raises it by one
     * for each attempt it lets through.
     */
    public int loadCount = 0;
    /**
     * Index of the next entry to load. It is not reset between rounds, so a new round picks up
     * after the last source used: if a round ended after index 0, the next round starts at index
     * 1.
     */
    public int sourceIndex = 0;

    /**
     * Picks the next source from adSourceList and loads it. On an "ok" result it marks success and
     * tells the listener. On any other result it calls itself again to try the next entry. Example
     * with "gdt,ks": index 0 loads gdt, and if gdt fails, index 1 loads ks. If ks also fails,
     * index 2 wraps to 0 and gdt is tried again; after maxSourceTries loads the listener is told
     * that none loaded.
     */
    public final void loadAd() {
        Log.e("----", "loadTheAd1:" + adSourceList.toString() + "----i:" + sourceIndex);
        // outOfTries counts this attempt as it checks, so it only runs when the list is non-empty.
        // When the tries are used up, it also tells the listener.
        if (adSourceList.length <= 0 || outOfTries()) {
            return;
        }
        // Wrapping here, and not after the increment, lets the index rest one past the end between
        // calls.
        if (sourceIndex >= adSourceList.length) {
            sourceIndex = 0;
        }
        // An empty entry, which split gives for a blank use_ad_list or for ",," in the middle,
        // sends the index back to 0. For "gdt,,ks", index 1 therefore loads gdt instead.
        if (adSourceList[sourceIndex].equals("")) {
            sourceIndex = 0;
        }
        // videoType is set before the load starts and remains the chosen source, which showAd
        // later uses to pick the loader.
        RewardAdManager.getInstance().videoType = adSourceList[sourceIndex];
        // The index moves on before the asynchronous load, so a failure callback that calls loadAd
        // again picks the next entry.
        sourceIndex++;
        Log.e("----", "loadTheAd2:" + RewardAdManager.getInstance().videoType);
        // On a non-"ok" result, lastSdk records the network that failed and loadAd recurses for
        // the next source. On "ok", loaded and succeeded are set before the listener hears
        // onAdSuccess.
        if (RewardAdManager.getInstance().videoType.equals("gdt")) {
            gdtLoader.loadAd(new LoadCallback() {
                @Override
                public void onResult(String resultInfo) {
                    if (!resultInfo.equals("ok")) {
                        loaded = false;
                        RewardAdManager.getInstance().lastSdk = "gdt";

                        loadAd();
                    } else {
                        loaded = true;
                        succeeded = true;
                        if (getRewardListener() != null) {
                            getRewardListener().onAdSuccess();
                        }
                    }
                }
            });
        } else if (RewardAdManager.getInstance().videoType.equals("csj")) {
            csjLoader.loadAd(new LoadCallback() {
                @Override
                public void onResult(String resultInfo) {
                    if (!resultInfo.equals("ok")) {
                        loaded = false;
                        loadAd();
                    } else {
                        loaded = true;
                        succeeded = true;
                        if (getRewardListener() != null) {
                            getRewardListener().onAdSuccess();
                        }
                    }
                }
            });
        } else if (RewardAdManager.getInstance().videoType.equals("ylb")) {
            ylbLoader.loadAd(new LoadCallback() {
                @Override
                public void onResult(String resultInfo) {
                    if (!resultInfo.equals("ok")) {
                        loaded = false;
                        RewardAdManager.getInstance().lastSdk = "ylb";
                        loadAd();
                    } else {
                        loaded = true;
                        succeeded = true;
                        if (getRewardListener() != null) {
                            getRewardListener().onAdSuccess();
                        }
                    }
                }
            });
        } else if (RewardAdManager.getInstance().videoType.equals("sigmob")) {
            sigmobLoader.loadAd(new LoadCallback() {
                @Override
                public void onResult(String resultInfo) {
                    if (!resultInfo.equals("ok")) {
                        loaded = false;
                        RewardAdManager.getInstance().lastSdk = "sigmob";
                        loadAd();
                    } else {
                        loaded = true;
                        succeeded = true;
                        if (getRewardListener() != null) {
                            getRewardListener().onAdSuccess();
                        }
                    }
                }
            });
        } else if (RewardAdManager.getInstance().videoType.equals("oneway")) {
            onewayLoader.loadAd(new LoadCallback() {
                @Override
                public void onResult(String resultInfo) {
                    if (!resultInfo.equals("ok")) {
                        loaded = false;
                        RewardAdManager.getInstance().lastSdk = "oneway";
                        loadAd();
                    } else {
                        loaded = true;
                        succeeded = true;
                        if (getRewardListener() != null) {
                            getRewardListener().onAdSuccess();
                        }
                    }
                }
            });
        } else if (RewardAdManager.getInstance().videoType.equals("ks")) {
            ksLoader.loadAd(new LoadCallback() {
                @Override
                public void onResult(String resultInfo) {
                    if (!resultInfo.equals("ok")) {
                        loaded = false;
                        RewardAdManager.getInstance().lastSdk = "ks";
                        loadAd();
                    } else {
                        loaded = true;
                        succeeded = true;
                        if (getRewardListener() != null) {
                            getRewardListener().onAdSuccess();
                        }
                    }
                }
            });
        } else if (RewardAdManager.getInstance().videoType.equals("fm")) {
            // fm needs no network load, so success is reported at once, through the static field
            // directly.
            if (rewardListener != null) {
                rewardListener.onAdSuccess();
            }
        }
    }

    /**
     * Follows the latest load result in this class: false after a failure and true after a
     * success.
     */
    public boolean loaded;
    /**
     * Set true on any successful load; nothing in this class sets it back to false, so it stays
     * true after an earlier success.
     */
    public boolean succeeded;

    /** Counts one more load; once maxSourceTries loads have run, tells the listener and ends. */
    public final boolean outOfTries() {
        // With maxSourceTries 3, calls with loadCount 0, 1 and 2 pass and raise it to 3. The
        // fourth call fails, tells the listener, and leaves loadCount at 3, so later calls keep
        // failing until a reset.
        if (loadCount >= maxSourceTries) {
            if (getRewardListener() != null) {
                getRewardListener().onAdFailed("no ad source loaded");
            }
            return true;
        }
        // The counter only rises for attempts that go ahead, so it never goes above
        // maxSourceTries.
        loadCount++;
        return false;
    }

    /**
     * Static, so SDK callbacks fired long after a load still read the listener that is current
     * when the event happens.
     */
    public static RewardAdListener getRewardListener() {
        return rewardListener;
    }

    /**
     * Entry point for loading. RewardAdManager.init runs on every call, even throttled ones, while
     * the listener update and the config fetch happen only on calls more than 3000 ms apart. The
     * config arrives in onInitComplete, which rebuilds adSourceList and starts a new round.
     */
    public void loadRewardVideo(Context context, RewardAdListener listener) {
        appContext = context;
        RewardAdManager.getInstance().init(appContext);

        long nowMillis = System.currentTimeMillis();
        // Throttle example: with lastInitMillis at 20000, a call at 22000 returns and keeps the
        // old listener, while a call at 23500 goes on.
        if (nowMillis - lastInitMillis <= 3000) {
            return;
        }
        lastInitMillis = nowMillis;
        rewardListener = listener;
        //获取初始化信息
        RewardAdManager.getInstance().loadAd(listener, new InitListener() {
            @Override
            public void onInitComplete() {
                // use_ad_list must be present in adInfo. A value such as "ks,gdt" gives ["ks",
                // "gdt"], which are tried in that order.
                adSourceList = RewardAdManager.getInstance().adInfo.get("use_ad_list").toString().split(",");
                // loadCount is reset so the new list gets a full set of tries; sourceIndex keeps
                // its position from earlier rounds.
                loadCount = 0;
                loadAd();
            }
        });
    }

    /**
     * Same rotation as loadAd, sharing sourceIndex and loadCount, but a successful load goes
     * straight to showAd instead of to the listener. Each loader's showAd calls this method when
     * it cannot show, so a failed show turns into a load of the next source followed by a show of
     * it.
     */
    public final void loadAndShow() {
        Log.e("----", "loadTheAdAndShow init");
        if (adSourceList.length <= 0 || outOfTries()) {
            return;
        }
        if (sourceIndex >= adSourceList.length) {
            sourceIndex = 0;
        }
        if (adSourceList[sourceIndex].equals("")) {
            sourceIndex = 0;
        }

        // videoType is set before the load so that the showAd call on success dispatches to the
        // network that has just loaded.
        RewardAdManager.getInstance().videoType = adSourceList[sourceIndex];
        Log.e("----", "loadTheAdAndShow load:" + RewardAdManager.getInstance().videoType);
        sourceIndex++;
        if (RewardAdManager.getInstance().videoType.equals("gdt")) {
            gdtLoader.loadAd(new LoadCallback() {
                @Override
                public void onResult(String resultInfo) {
                    if (!resultInfo.equals("ok")) {
                        loaded = false;
                        RewardAdManager.getInstance().lastSdk = "gdt";
                        // Retries go back into loadAndShow and not loadAd, so a later success
                        // still ends in a show.
                        loadAndShow();
                    } else {
                        loaded = true;
                        succeeded = true;
                        showAd();
                    }
                }
            });
        } else if (RewardAdManager.getInstance().videoType.equals("csj")) {
            csjLoader.loadAd(new LoadCallback() {
                @Override
                public void onResult(String resultInfo) {
                    if (!resultInfo.equals("ok")) {
                        loaded = false;
                        loadAndShow();
                    } else {
                        loaded = true;
                        succeeded = true;
                        showAd();
                    }
                }
            });
        } else if (RewardAdManager.getInstance().videoType.equals("ylb")) {
            ylbLoader.loadAd(new LoadCallback() {
                @Override
                public void onResult(String resultInfo) {
                    if (!resultInfo.equals("ok")) {
                        loaded = false;
                        RewardAdManager.getInstance().lastSdk = "ylb";
                        loadAndShow();
                    } else {
                        loaded = true;
                        succeeded = true;
                        showAd();
                    }
                }
            });
        } else if (RewardAdManager.getInstance().videoType.equals("sigmob")) {
            sigmobLoader.loadAd(new LoadCallback() {
                @Override
                public void onResult(String resultInfo) {
                    if (!resultInfo.equals("ok")) {
                        loaded = false;
                        RewardAdManager.getInstance().lastSdk = "sigmob";
                        loadAndShow();
                    } else {
                        loaded = true;
                        succeeded = true;
                        showAd();
                    }
                }
            });
        } else if (RewardAdManager.getInstance().videoType.equals("oneway")) {
            onewayLoader.loadAd(new LoadCallback() {
                @Override
                public void onResult(String resultInfo) {
                    if (!resultInfo.equals("ok")) {
                        loaded = false;
                        RewardAdManager.getInstance().lastSdk = "oneway";
                        loadAndShow();
                    } else {
                        loaded = true;
                        succeeded = true;
                        showAd();
                    }
                }
            });
        } else if (RewardAdManager.getInstance().videoType.equals("ks")) {
            ksLoader.loadAd(new LoadCallback() {
                @Override
                public void onResult(String resultInfo) {
                    if (!resultInfo.equals("ok")) {
                        loaded = false;
                        RewardAdManager.getInstance().lastSdk = "ks";
                        loadAndShow();
                    } else {
                        loaded = true;
                        succeeded = true;
                        showAd();
                    }
                }
            });
        } else if (RewardAdManager.getInstance().videoType.equals("quys")) {

        } else if (RewardAdManager.getInstance().videoType.equals("fm")) {
            // fm has nothing to load, so it shows right away.
            showAd();
        }
    }

    /**
     * 此方法告知 SDK 用户的隐私授权状态
     * @param consentStatus	用户隐私授权状态   "yes" - 用户已经同意隐私授权     其他 - 视为未同意
     */
    public void setConsent(String consentStatus) {
        // Only an exact, case-sensitive "yes" sets closeMode to "yes"; inputs such as "Yes" or ""
        // give "no".
        String closeMode = "no";
        if (!consentStatus.equals("yes")) {
            closeMode = "no";
        } else {
            closeMode = "yes";
        }
        RewardAdManager.getInstance().setCloseMode(closeMode);
    }

    /**
     * All the loaders report through this method with "ok" or "error"; a null callback drops the
     * result.
     */
    public final void notifyLoadResult(LoadCallback callback, String result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * Only the exact string "ok" counts as success in loadAd and loadAndShow; any other string
     * moves on to the next source.
     */
    public interface LoadCallback {
        void onResult(String resultInfo);
    }

    /**
     * Keeps the first ad from the latest load in rewardVideoAd for showAd. callback and
     * loadNotified are replaced on each load, so only the newest load reports.
     */
    public class KsRewardLoader {

        public LoadCallback callback;

        /**
         * Cleared at the start of each load and set by the first report, so a second SDK callback
         * for the same load cannot report again.
         */
        public boolean loadNotified = false;

        /**
         * Not cleared when a load fails, so showAd may still find an ad from an earlier load; that
         * is why it checks isAdEnable first.
         */
        public KsRewardVideoAd rewardVideoAd = null;

        /**
         * ksInitFlag is set before the init call, so it reads 1 even when KsAdSDK.init throws and
         * the exception is ignored. Both ks_appid and ks_name must be present, or the init throws
         * inside the try and is silently skipped.
         */
        public void initSdk() {
            ksInitFlag = 1;
            try {
                KsAdSDK.init(appContext, new SdkConfig.Builder()
                        .appId(RewardAdManager.getInstance().initInfo.get("ks_appid").toString())
                        .appName(RewardAdManager.getInstance().initInfo.get("ks_name").toString())
                        .showNotification(true) // 是否展示下载通知
                        .debug(false) // 是否开启sdk的调试日志
                        .build());
            } catch (Exception ignored) {
            }
        }

        /**
         * ks_posid must parse as a long. A missing key or a non-numeric value throws from this
         * method before any callback, whereas SDK failures are reported as "error".
         */
        public void loadAd(LoadCallback result) {
            callback = result;
            loadNotified = false;
            long ksPosId = Long.valueOf(RewardAdManager.getInstance().initInfo.get("ks_posid").toString());
            Log.i("----","====ksposid:"+ksPosId);
            KsScene scene = new KsScene.Builder(ksPosId) /*快手平台上申请的广告位id*/
                    .build();
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {//广告加载失败
                    Log.i("----","====msg:"+msg);
                    if(!loadNotified){
                        loadNotified = true;
                        // The callback is told first, and the failure is reported to
                        // RewardAdManager whether or not a result was already sent.
                        notifyLoadResult(callback, "error");
                    }
                    RewardAdManager.getInstance().reportError("failLoad",msg);
                }

                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                    //广告加载成功
                    Log.i("----","====msg ok:");
                    // A null or empty list is reported as an error, so the rotation moves on.
                    if (list != null && list.size() > 0) {
                        // Only the first ad of the list is kept for showAd.
                        rewardVideoAd = list.get(0);
                        if(!loadNotified){
                            loadNotified = true;
                            notifyLoadResult(callback, "ok");
                        }
                        RewardAdManager.getInstance().reportError("successLoad","ok");
                    } else if(!loadNotified){
                        loadNotified = true;
                        notifyLoadResult(callback, "error");
                    }
                }
            });
        }

        /**
         * Reports "show ok" and shows only when a stored ad is still enabled. Otherwise, or when
         * an exception is caught before shown is set, it reports the error and falls back to
         * loadAndShow.
         */
        public void showAd() {
            String errorInfo = "";
            boolean shown = false;
            try {

                if (rewardVideoAd != null && rewardVideoAd.isAdEnable()) {//广告展示前一定要先判断广告是否有效
                    RewardAdManager.getInstance().reportError("show", "ok");
                    // shown is set before the listener is attached and the show call runs, so an
                    // exception from either is stored in errorInfo but starts no fallback.
                    shown = true;
                    rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdClicked() {
                            RewardAdManager.getInstance().reportTimeoutClick();
                        }

                        @Override
                        public void onPageDismiss() {
                            getRewardListener().onLandingPageClose();
                        }

                        @Override
                        public void onRewardVerify() {//激励回调
                            // Every network sends the listener the same reward map, with name "激励"
                            // and fee "1", whatever the SDK itself reports.
                            HashMap<String, String> rewardInfo = new HashMap<String, String>();
                            rewardInfo.put("name","激励");
                            rewardInfo.put("fee","1");
                            getRewardListener().onReward(rewardInfo);
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            RewardAdManager.getInstance().onVideoComplete();
                        }

                        @Override
                        public void onVideoPlayError(int what, int extra) {
                            getRewardListener().onVideoPlayError("激励视频\u2f34告播放出错");
                        }

                        @Override
                        public void onVideoPlayStart() {
                            getRewardListener().onVideoPlayStart();
                            RewardAdManager.getInstance().viewCurrentAd();
                        }
                    });
                    // appContext is cast to Activity here; a non-Activity context throws
                    // ClassCastException, which the generic catch below picks up.
                    rewardVideoAd.showRewardVideoAd((Activity) appContext, null);
                    RewardAdManager.getInstance().notifyLandingPageOpen();
                } else {
                    errorInfo = "mRewardVideoAd is null";
                }

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                errorInfo = e.getMessage();
            } catch (NullPointerException e) {
                errorInfo = e.getMessage();
            } catch (Exception e) {
                errorInfo = e.getMessage();
            }
            // Any show that did not happen, including one with no valid ad, is reported and hands
            // control to loadAndShow for the next source.
            if(!shown) {
                RewardAdManager.getInstance().reportError("show", "error:" + errorInfo);
                loadAndShow();
            }
        }
    }

    /**
     * Uses the SDK's shared WindRewardedVideoAd, whose listener is replaced on each load;
     * adRequest keeps the placement of the last load for showAd.
     */
    public class SigmobRewardLoader {
        public LoadCallback callback;

        public boolean loadNotified = false;

        /**
         * sigmobInitFlag is set to 1 before the checks, so even an early return marks the SDK as
         * started and loadAd will not try init again.
         */
        public void initSdk() {
            Log.e("----", "init-sigmob======================================");
            sigmobInitFlag = 1;
            try {
                //添加初始化参数
                if (RewardAdManager.getInstance().initInfo == null) {
                    return;
                }
                if (!RewardAdManager.getInstance().initInfo.containsKey("sigmob_appid")) {
                    return;
                }
                WindAds.sharedAds().startWithOptions(appContext, new WindAdOptions(RewardAdManager.getInstance().initInfo.get("sigmob_appid").toString(), RewardAdManager.getInstance().initInfo.get("sigmob_appkey").toString(), false));
            } catch (Exception ex) {

            }
        }

        public WindRewardAdRequest adRequest;

        /**
         * Starts the SDK lazily if initSdk never ran. Without sigmob_appid this load fails at once.
         */
        public void loadAd(LoadCallback result) {
            callback = result;
            loadNotified = false;
            if (RewardAdManager.getInstance().initInfo != null) {
                if (!RewardAdManager.getInstance().initInfo.containsKey("sigmob_appid")) {
                    if (!loadNotified) {
                        loadNotified = true;
                        notifyLoadResult(callback, "error");
                    }
                    return;
                }
            } else {
                if (!loadNotified) {
                    loadNotified = true;
                    notifyLoadResult(callback, "error");
                }
                return;
            }
            // The flag is 0 only when initSdk has never run, for example when initAdSdks skipped
            // sigmob because sigmob_appkey was missing; init is then tried here before loading.
            if (getSigmobInitFlag() == 0) {
                initSdk();
            }
            // Setting the listener on the shared instance replaces any earlier one, so play, click
            // and close events from now on go to this load's handlers.
            WindRewardedVideoAd.sharedInstance().setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {
                @Override
                public void onVideoAdLoadSuccess(String s) {
                    if(!loadNotified){
                        loadNotified = true;
                        notifyLoadResult(callback, "ok");
                    }
                    RewardAdManager.getInstance().reportError("successLoad","ok");
                }

                @Override
                public void onVideoAdPreLoadSuccess(String s) {

                }

                @Override
                public void onVideoAdPreLoadFail(String s) {

                }

                @Override
                public void onVideoAdLoadError(WindAdError windAdError, String s) {
                    RewardAdManager.getInstance().reportError("failLoad",""+s);
                    if(!loadNotified){
                        loadNotified = true;
                        notifyLoadResult(callback, "error");
                    }
                }

                @Override
                public void onVideoAdPlayStart(String s) {
                    RewardAdManager.getInstance().viewCurrentAd();
                    getRewardListener().onVideoPlayStart();
                }

                @Override
                public void onVideoAdPlayError(WindAdError windAdError, String s) {

                }

                @Override
                public void onVideoAdPlayEnd(String s) {
                    RewardAdManager.getInstance().onVideoComplete();
                }

                @Override
                public void onVideoAdClicked(String s) {
                    RewardAdManager.getInstance().reportTimeoutClick();
                }

                @Override
                public void onVideoAdClosed(WindRewardInfo info, String placementId) {
                    if (info.isComplete()) {//激励回调
                        HashMap<String, String> rewardInfo = new HashMap<String, String>();
                        rewardInfo.put("name", "激励");
                        rewardInfo.put("fee", "1");
                        getRewardListener().onReward(rewardInfo);
                    }
                    getRewardListener().onLandingPageClose();
                }
            });

            try {
                // sigmob_posid must be present, and appContext must be an Activity. Failures here
                // are reported to the callback as an error.
                adRequest = new WindRewardAdRequest(RewardAdManager.getInstance().initInfo.get("sigmob_posid").toString(), null, null);
                WindRewardedVideoAd.sharedInstance().loadAd((Activity) appContext, adRequest);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                if(!loadNotified){
                    loadNotified = true;
                    notifyLoadResult(callback, "error");
                }
            } catch (Exception e) {
                if(!loadNotified){
                    loadNotified = true;
                    notifyLoadResult(callback, "error");
                }
            }
        }

        public void showAd() {
            WindRewardedVideoAd rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
            // 调用isReady()判断广告是否已经ready
            String errorInfo = "";
            boolean shown = false;
            try {
                // Readiness is checked by the placement id of the last request, so a loadAd that
                // got as far as building adRequest must come first.
                if (adRequest != null) {
                    // If the placement is not ready, shown stays false and errorInfo stays empty.
                    // This falls through to the error report and the next source.
                    if (rewardedVideoAd.isReady(adRequest.getPlacementId())) {
                        RewardAdManager.getInstance().reportError("show", "ok");
                        shown = true;
                        // Needs appContext to be an Activity; a failed cast is caught below and
                        // leads to the fallback.
                        rewardedVideoAd.show((Activity) appContext, adRequest);
                        RewardAdManager.getInstance().notifyLandingPageOpen();
                    }
                } else {
                    errorInfo = "request_up is null";
                }

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                errorInfo = e.getMessage();
            } catch (NullPointerException e) {
                errorInfo = e.getMessage();
            } catch (Exception e) {
                errorInfo = e.getMessage();
            }
            // Same fallback as the other loaders: report the error and try the next source through
            // loadAndShow.
            if(!shown) {
                RewardAdManager.getInstance().reportError("show", "error:" + errorInfo);
                loadAndShow();
            }
        }
    }

    /**
     * Ylb loader.
     */
    public class YlbRewardLoader {

        /**
         * Starts the SDK only when the WNAdSdk class can be loaded by name, so the app can run
         * without that library. A missing ylb_appid throws inside the try and is reported under
         * the "show" event name.
         */
        public void initSdk() {
            try {
                String ylbPresent = "no";
                try {
                    // Class.forName throws ClassNotFoundException when the class is absent, which
                    // leaves ylbPresent at "no".
                    Class.forName("com.wannuosili.sdk.WNAdSdk");
                    ylbPresent = "yes";
                }catch(ClassNotFoundException e){
                    ylbPresent = "no";
                }
                if (ylbPresent.equals("yes")) {
                    WNAdSdk.initialize(new WNAdConfig.Builder()
                            .setAppId(RewardAdManager.getInstance().initInfo.get("ylb_appid").toString())
                            .setDebug(true)
                            .supportMultiProcess(true)
                            .setContext(appContext)
                            .build());
                }
            } catch (Exception ex) {
                RewardAdManager.getInstance().reportError("show", "error:");
            }
        }

        public WNRewardVideoAd rewardVideoAd;

        /**
         * Unlike the other loaders, this one has no stored callback and no loadNotified guard:
         * each SDK callback reports straight to result. ylb_posid must be present in initInfo, or
         * building the slot throws before the load starts.
         */
        public void loadAd(LoadCallback result) {
            WNAdSlot slot = new WNAdSlot.Builder()
                    .setSlotId(RewardAdManager.getInstance().initInfo.get("ylb_posid").toString())
                    .setOrientation(1)
                    .build();
            WNAdSdk.getAdManager().loadRewardVideoAd(slot, new WNRewardVideoAd.RewardVideoAdListener() {
                @Override
                public void onLoadSuccess(WNRewardVideoAd wnRewardVideoAd) {
                    RewardAdManager.getInstance().reportError("successLoad","ok");
                    // Kept for showAd, and the interaction listener is attached right here, before
                    // any show, so play and reward events reach the listener.
                    rewardVideoAd = wnRewardVideoAd;

                    WNRewardVideoAd.RewardAdInteractionListener interactionListener = new WNRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdVideoBarClick() {

                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int amount, String name) {
                            // The reward goes out only when the SDK confirms it; the amount and
                            // name from the SDK are not used.
                            if (rewardVerify) {//激励回调
                                HashMap<String, String> rewardInfo = new HashMap<String, String>();
                                rewardInfo.put("name", "激励");
                                rewardInfo.put("fee", "1");
                                getRewardListener().onReward(rewardInfo);
                            }
                        }

                        @Override
                        public void onAdClose() {
                            getRewardListener().onLandingPageClose();
                        }

                        @Override
                        public void onVideoShow() {
                            getRewardListener().onVideoPlayStart();
                        }

                        @Override
                        public void onVideoComplete() {
                            RewardAdManager.getInstance().onVideoComplete();
                        }

                        @Override
                        public void onVideoShowFailed() {

                        }

                        @Override
                        public void onSkippedVideo() {

                        }
                    };
                    rewardVideoAd.setRewardAdInteractionListener(interactionListener);
                    // Success is reported only after the interaction listener is set, so a show
                    // started from the "ok" path already has its events wired.
                    notifyLoadResult(result, "ok");
                }

                @Override
                public void onLoadError(int code, String message) {
                    RewardAdManager.getInstance().reportError("failLoad",""+message);
                    notifyLoadResult(result, "error");
                }
            });
        }

        /**
         * Shows whenever an ad from an earlier load is stored, with no readiness check and no try
         * block, so an exception here, such as from the Activity cast, reaches the caller.
         */
        public void showAd() {
            boolean shown = false;
            // With no stored ad, the code falls through to the error report and loadAndShow.
            if (rewardVideoAd != null) {
                RewardAdManager.getInstance().reportError("show","ok");
                // The OAID is handed to the SDK just before showing, when one is known.
                if (RewardAdManager.getInstance().getOaid() != null && !RewardAdManager.getInstance().getOaid().equals("")) {
                    WNAdSdk.setOaid(RewardAdManager.getInstance().getOaid());
                }
                shown = true;
                rewardVideoAd.showRewardVideoAd((Activity) appContext);
                RewardAdManager.getInstance().notifyLandingPageOpen();
            }
            if(!shown) {
                RewardAdManager.getInstance().reportError("show", "error:" + "");
                loadAndShow();
            }
        }
    }

    public class CsjRewardLoader {
        public void initSdk() {
        }

        public void loadAd(LoadCallback result) {
        }

        public void showAd() {

        }
    }

    /**
     * adReady is set by the SDK's onADLoad and cleared at the start of each load; showAd shows
     * only while it is true.
     */
    public class GdtRewardLoader {
        public LoadCallback callback;

        /**
         * Read by showAd together with a non-null rewardVideoAd before calling showAD.
         */
        public boolean adReady = false;
        public boolean videoCached = false;

        public boolean loadNotified = false;

        public RewardVideoAD rewardVideoAd;

        /**
         * gdtInitFlag is set before the init call. A missing gdt_appid or an init failure is
         * reported under the "show" event name and does not stop the other SDKs.
         */
        public void initSdk() {
            gdtInitFlag = 1;
            Log.e("----", "init-gdt======================================");
            try {
                GDTADManager.getInstance().initWith(appContext, RewardAdManager.getInstance().initInfo.get("gdt_appid").toString());
            } catch (Exception ex) {
                RewardAdManager.getInstance().reportError("show", "error:");
            }
        }

        /**
         * Builds a new RewardVideoAD for gdt_posid on each load, replacing the previous one.
         * adReady is cleared before loadAD so that a true left over from the last ad cannot let
         * showAd show the new one early.
         */
        public void loadAd(LoadCallback result) {
            callback = result;
            loadNotified = false;
            rewardVideoAd = new RewardVideoAD(appContext, RewardAdManager.getInstance().initInfo.get("gdt_posid").toString(), new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    // adReady is set before the callback, because on the loadAndShow path the "ok"
                    // result leads straight to showAd, which checks it.
                    adReady = true;
                    if(!loadNotified){
                        loadNotified = true;
                        notifyLoadResult(callback, "ok");
                    }
                    RewardAdManager.getInstance().reportError("successLoad","ok");
                }

                @Override
                public void onVideoCached() {
                    videoCached = true;
                    Log.i("RewardVideoAd", "onVideoCached");
                }

                @Override
                public void onADShow() {
                    Log.i("RewardVideoAd", "onADShow");
                    RewardAdManager.getInstance().viewCurrentAd();
                }

                @Override
                public void onADExpose() {
                    Log.i("RewardVideoAd", "onADExpose");
                }

                @Override
                public void onADClick() {
                    RewardAdManager.getInstance().reportTimeoutClick();
                }

                @Override
                public void onVideoComplete() {
                    RewardAdManager.getInstance().onVideoComplete();
                }

                @Override
                public void onADClose() {
                    if (getRewardListener() != null) {
                        getRewardListener().onLandingPageClose();
                    }
                }

                @Override
                public void onError(AdError adError) {
                    // Because loadNotified is already set after onADLoad, an error that arrives
                    // after a successful load cannot report again.
                    if(!loadNotified){
                        loadNotified = true;
                        notifyLoadResult(callback, "error");
                    }
                    RewardAdManager.getInstance().reportError("failLoad",adError.getErrorCode()+":"+adError.getErrorMsg());
                }
            }, true);
            // Cleared after the RewardVideoAD is built and before loadAD starts the request.
            adReady = false;
            rewardVideoAd.loadAD();
        }

        /**
         * Any exception from showAD is caught and, like an ad that is not ready, is reported and
         * passed to loadAndShow. Even when "show ok" was already reported, an exception after it
         * still falls back.
         */
        public void showAd() {
            try {
                if (adReady && rewardVideoAd != null) {
                    RewardAdManager.getInstance().reportError("show","ok");
                    rewardVideoAd.showAD();
                    RewardAdManager.getInstance().notifyLandingPageOpen();
                } else {
                    RewardAdManager.getInstance().reportError("show", "error:" + "");
                    loadAndShow();
                }
            } catch (Exception ex) {
                RewardAdManager.getInstance().reportError("show", "error:");
                loadAndShow();
            }
        }
    }

    /**
     * appContext must be an Activity at load time too, since RewardedVideoAd is built with that
     * cast.
     */
    public class OnewayRewardLoader {
        public LoadCallback callback;

        public boolean loadNotified = false;

        /**
         * Initializes the SDK with oneway_appid and then enables it, both in one try, so a missing
         * key leaves it not enabled while onewayInitFlag already reads 1.
         */
        public void initSdk() {
            Log.e("----", "init-oneway======================================");
            onewayInitFlag = 1;
            Log.e("----SplashAd", "init");
            try {
                SdkInitializer.init(appContext, RewardAdManager.getInstance().initInfo.get("oneway_appid").toString());
                SdkInitializer.setEnabled(true);
            } catch (Exception ex) {
            }
        }

        public RewardedVideoAd rewardedAd;

        /**
         * A new RewardedVideoAd replaces the previous one on each load. Its listener reports
         * through the same loadNotified guard as the others, and load() then starts the request.
         */
        public void loadAd(LoadCallback result) {
            callback = result;
            loadNotified = false;
            // oneway_posid must be present; a missing key throws here, before load() and before
            // any callback.
            rewardedAd = new RewardedVideoAd((Activity) appContext, RewardAdManager.getInstance().initInfo.get("oneway_posid").toString(), new RewardedLoadListener() {
                @Override
                public void onAdError(OnewaySdkError error, String message) {
                    if(!loadNotified){
                        loadNotified = true;
                        notifyLoadResult(callback, "error");
                    }
                    RewardAdManager.getInstance().reportError("failLoad",message);
                }

                @Override
                public void onAdLoaded() {
                    if(!loadNotified){
                        loadNotified = true;
                        notifyLoadResult(callback, "ok");
                    }
                    RewardAdManager.getInstance().reportError("successLoad","ok");
                }
            });
            rewardedAd.load();
        }

        public void showAd() {
            String errorInfo = "";
            boolean shown = false;
            try {
                if (this.rewardedAd != null) {
                    // When the ad exists but is not ready, errorInfo stays empty and the fallback
                    // below still runs.
                    if (rewardedAd.isReady()) {
                        RewardAdManager.getInstance().reportError("show","ok");
                        shown = true;
                        rewardedAd.show((Activity) appContext);
                        RewardAdManager.getInstance().notifyLandingPageOpen();
                    }
                } else {
                    errorInfo = "rewardedAd is null";
                }

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                errorInfo = e.getMessage();
            } catch (NullPointerException e) {
                errorInfo = e.getMessage();
            } catch (Exception e) {
                errorInfo = e.getMessage();
            }
            // Same fallback as the other loaders: report the error and try the next source through
            // loadAndShow.
            if(!shown) {
                RewardAdManager.getInstance().reportError("show", "error:" + errorInfo);
                loadAndShow();
            }
        }
    }

    /**
     * Each flag is set to 1 at the start of its initSdk, whether or not the SDK call then
     * succeeds, and nothing here sets one back to 0.
     */
    public static int gdtInitFlag  = 0;
    public static int sigmobInitFlag  = 0;
    public static int onewayInitFlag  = 0;
    public static int ksInitFlag  = 0;
    /**
     * SigmobRewardLoader.loadAd reads this to start the SDK lazily when it still returns 0.
     */
    public static int getSigmobInitFlag() {
        return sigmobInitFlag;
    }

}
