/*
 * Singleton that drives a reward-ad flow against a remote ad server: it holds the app credentials
 * and device identifiers, fetches init and ad data over OkHttp, keeps the current ad in adInfo,
 * and sends view, click, finish and error reports. Every request is asynchronous; server replies
 * are parsed on OkHttp worker threads and listener callbacks are posted to mainHandler. The
 * expected order is init(context), setAppCredentials, the id setters, then initAds or loadAd; the
 * report methods read the fields filled by those steps, above all adInfo's "id" and "posid".
 */
package ad.reward.config;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.mob68.ad.VideoActivity;
import com.mob68.ad.util.SignUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import ad.reward.loader.callback.AdConfig;
import ad.reward.loader.callback.InitListener;
import ad.reward.loader.callback.RewardAdListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardAdManager {
	/**
	 * Set only by init; saveConfig, the Toast in setAppCredentials and startVideoActivity all
	 * dereference it, so init must run before them.
	 */
	public static Context appContext;//app上下文
	/** The reward server's address (a setting; the request paths stay as written). */
	public static String sspHost="https://ssp.adhost.example";
	public RewardAdListener listener;//广告加载监听
	public AdConfig config;
	public String posId;//广告位id
	public String deviceId;//设备id
	public String androidId;//设备androidId
	public String oaid;//OAID
	/**
	 * Overwritten by loadAd whenever the server sends is_show_close_when_slow.
	 */
	public String closeMode="c";//关闭按钮的处理方式
	public String videoType="fm";//上报的资源类型
	public HashMap<String, Object> initInfo=new HashMap<String, Object>();//存储初始化拉取的信息
	public HashMap<String, Object> splashInfo=new HashMap<String, Object>();//存储init返回的fm开屏数据
	/**
	 * Replaced wholesale on each successful loadAd; the view, click, finish and error reports read
	 * its "id" and "posid" entries, all stored as strings by jsonToMap.
	 */
	public HashMap<String, Object> adInfo=new HashMap<String, Object>();//存储fm返回的广告数据
	public CacheStore cache;
	public HashMap<String, String> settings=new HashMap<String, String>();// 简单k-v存储
	public String appId;//应用id
	public String appSecret;//应用密钥
	public String sdkVersion="1.5.7.1";//sdk版本号
	public String clicked;//是否点击了广告
	public String popShowResult;//getPopShow接口返回的结果
	public String adFlag;
	public String pendingFlag;
	public String lastSdk="";//上次使用的sdk
	/**
	 * Sent as load_i and incremented only after a successful loadAd, so failed loads are not
	 * counted.
	 */
	public int loadIndex=1;//加载次数
	/**
	 * 0 means a landing-page close may still be reported; notifyLandingPageClose sets it to 1 and
	 * several methods reset it to 0.
	 */
	public int landingOpen=0;
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the instance, so
	 * getInstance must first be called on the main thread for the posted listener callbacks to run
	 * there.
	 */
	public Handler mainHandler=new Handler();
	public int maxRetry = 5;
	public final Handler handler=new Handler();
	public volatile static RewardAdManager instance = null;
	public RewardAdManager() { }
	
	/** 获取单例 */
    public static RewardAdManager getInstance() {
        // Double-checked locking; it relies on instance being volatile so that another thread
        // never sees a half-built object.
        if(instance==null) {
            synchronized (RewardAdManager.class) {
                if(instance==null) {
                    instance = new RewardAdManager();
                }
            }
        }
        return instance;
    }
	
	/**
	 * 设置游戏应用Id
	 * @param gameId 应用id
	 */
	public void setAppCredentials(String gameId,String pos,String gameSecret){
		// An empty id or secret only shows a Toast and leaves every field unchanged; pos is not
		// checked and may be empty.
		if(TextUtils.isEmpty(gameId) || TextUtils.isEmpty(gameSecret)){
			//如果参数为空，则弹出提示
			Toast.makeText(appContext, "请检查参数", Toast.LENGTH_SHORT).show();
		}else{
			appId=gameId;
			posId=pos;
			appSecret=gameSecret;
			clicked="no";//默认否，是否点击了广告
			popShowResult="no";
			adFlag="no";
			pendingFlag="no";
			landingOpen=0;//默认落地页没打开
			oaid="";//OAID
			//设置appId 到sp中
			saveConfig("appId",gameId);
			saveConfig("app_secret",gameSecret);
		}
	}
	
	/**
	 * 设置AndroidId到广告系统中
	 * @param androidId 安卓的id
	 */
	public void setAndroidId(String androidId){
		this.androidId=androidId;
	}
	
	/**
	 *  设置OAID
	 */
	public void setOaid(String oaid){
		this.oaid=oaid;
	}

	/**
	 *  获取OAID
	 */
	public String getOaid(){
		return this.oaid;
	}
	
	/**
	 * 设置广告关闭方式
	 * @param mode 关闭方式
	 */
	public void setCloseMode(String mode){
		this.closeMode=mode;
	}
	
	/**
	 * 获取广告关闭方式
	 */
	public String getCloseMode(){
		return this.closeMode;
	}
	
	/**
	 * 获取AppId
	 */
	public String getAppId(){
		return this.appId;
	}	
	/**
	 * 获取AppSecret
	 */
	public String getAppSecret(){
		return this.appSecret;
	}
	
	/**
	 * 设置设备id
	 * @param deviceId
	 */
	public void setDeviceId(String deviceId){
		this.deviceId=deviceId;
	}
	
	/**
	 * 获取设备id
	 * @return
	 */
	public String getDeviceId(){
		return this.deviceId;
	}
	
	/**
	 * 读取k-v存储中的值，没有时返回key本身
	 */
	public String getSetting(String key){
		// Missing keys fall back to the key itself, for example getSetting("title") returns
		// "title" while settings is empty.
		return settings.containsKey(key) ? settings.get(key).toString() : key;
	}
	
	public void setOption(int option){
	}
	
	public void handleAdClick(final HashMap<String, Object> info,final long time){
		// Marked immediately on the calling thread, while the listener and the server report run
		// later on the main thread.
		clicked="yes";
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				boolean isValidClick = true;
				// A click flagged click_error "yes" is hidden from the listener but still reported
				// to the server by postAdClick.
				if (info.containsKey("click_error") && info.get("click_error").toString().equals("yes"))
					isValidClick = false;
				if (isValidClick && listener != null)
				{
					listener.onAdClick(time);
				}
				postAdClick(info, time);
			}
		});
		landingOpen=0;//落地页状态重置
	}
	
	public void onVideoComplete(){
		handleVideoComplete(adInfo);
	}
	public void reportTimeoutClick() {
		// Reports a click on the current ad with 999 as its time value.
		handleAdClick(adInfo, 999);
	}
	public void startVideoActivity() {
		if (adInfo != null) {
			Intent intent = new Intent(appContext, VideoActivity.class);
			// FLAG_ACTIVITY_NEW_TASK is required because appContext need not be an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle bundle = new Bundle();
			bundle.putSerializable("info", adInfo);
			intent.putExtras(bundle);
			appContext.startActivity(intent);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.onLandingPageOpen();
					}
				}
			});
			// The view is reported only when the loaded ad carries a posid, which is also the
			// position sent with it.
			if (adInfo.containsKey("posid")) {
				reportAdView(adInfo, adInfo.get("posid").toString());
			}
		}
	}
	
	/**
	 * 上报当前广告的展示
	 */
	public void viewCurrentAd() {
		if (adInfo.containsKey("posid")) {
			reportAdView(adInfo, adInfo.get("posid").toString());
		}
	}
	
	public void notifyLandingPageOpen() {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onLandingPageOpen();
				}
			}
		});
		landingOpen=0;//默认落地页没打开
	}
	/**
	 * 落地页关闭，只回调一次
	 */
	public void notifyLandingPageClose() {
		// The guard makes the close callback fire once per open cycle; it can fire again only
		// after landingOpen is reset to 0 by notifyLandingPageOpen, handleAdClick,
		// handleVideoComplete or setAppCredentials.
		if (landingOpen == 0) {
			landingOpen = 1;
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.onLandingPageClose();
					}
				}
			});
		}
	}
	
	/**
	 * 初始化应用上下文
	 * @param context
	 * @return
	 */
	public RewardAdManager init(Context context){
		appContext=context;
		cache=CacheStore.getInstance(context);
		return this;
	}
	
	/**
	 * 开始加载广告
	 */
	public void loadAd(final RewardAdListener listener,final InitListener initListener){
		//广告加载回调，加载广告触发此方法
		this.listener=listener;
		// The signature covers appId, posId, deviceId and appSecret concatenated in that order; a
		// null field concatenates as the text "null".
		String sign=SignUtil.sign(appId+posId+deviceId+appSecret);
		String adSdks="fm";
		//检测已引入的sdk
		try {
            Class.forName("com.bytedance.sdk.openadsdk.TTAdNative");
            adSdks+=",csj";
        } catch (ClassNotFoundException e) {
        }
        try {
            Class.forName("com.sigmob.windad.WindAds");
            adSdks+=",sigmob";
        } catch (ClassNotFoundException e) {
        }
        try {
            Class.forName("com.wannuosili.sdk.WNRewardVideoAd");
            adSdks+=",ylb";
        } catch (ClassNotFoundException e) {
        }
        try {
            Class.forName("com.qq.e.ads.rewardvideo.RewardVideoAD");
            adSdks+=",gdt";
        } catch (ClassNotFoundException e) {
        }
        try {
            Class.forName("b0.a.a.a.a");
            adSdks+=",oneway";
        } catch (ClassNotFoundException e) {
        }
        try {
            Class.forName("com.kwad.sdk.api.KsRewardVideoAd");
            adSdks+=",ks";
        } catch (ClassNotFoundException e) {
        }
        try {
            Class.forName("com.quys.libs.open.QYRewardVideoAd");
            adSdks+=",quys";
        } catch (ClassNotFoundException e) {
        }
		
		try{
			OkHttpClient client = new OkHttpClient.Builder().build();
			FormBody body = new FormBody.Builder()
					.add("appid",""+appId)//开发者唯一appid
					.add("posid",""+posId)//广告位Id
					.add("deviceid",""+deviceId)//设备id
					.add("androidID",""+androidId)//设备androidId
					.add("oaid",""+oaid)//OAID
					.add("os_version",""+Build.VERSION.SDK_INT)//操作系统版本
					.add("sign",""+sign)//签名(appid+posid+deviceid+app_secret)
					.add("load_i",""+loadIndex)//加载次数
					.add("load_ad_sdk",""+adSdks)//当前已引入的sdk类型
					.add("last_sdk",""+lastSdk)//上次使用的sdk
					.add("version",this.sdkVersion)//sdk版本号
					.build();
			Request request = new Request.Builder().url(sspHost+"/Service/Ad/getlist")//拉取广告列表信息接口
					.post(body).build();
			client.newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					// This runs on an OkHttp worker thread, so the listener is told on the main
					// thread, as on the other failure paths in this method.
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							try{
								if (listener!=null) {
									reportError("errLoad","load1");
									listener.onAdFailed("loadAd 请求失败");//请求失败
								}
							}catch (Throwable r) {
							}
						}
					});
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					// The body is read before parsing; a malformed body or a missing "result" key
					// goes to the JSONException branch below.
					String result=response.body().string();//返回结果
					try {
						JSONObject jsonObject = new JSONObject(result);
						Log.e("----",jsonObject.toString());//广告拉取列表信息日志
						if(jsonObject.getString("result").equals("error")){//广告拉取失败
							final String errorMsg=jsonObject.getString("error");//返回失败原因
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									try{
										if (listener!=null) {
											reportError("errLoad","load2"+errorMsg);
											listener.onAdFailed(""+errorMsg);//返回服务端的失败信息
										}
									}catch (Throwable r) {
									}
								}
							});
						}else{
							// "info" arrives as a string holding JSON, so it is parsed a second
							// time before fm_info is taken from it.
							final JSONObject adsInfo=new JSONObject(jsonObject.getString("info"));
							adInfo=jsonToMap(adsInfo.getJSONObject("fm_info"));//获取fm信息下的广告信息
							if(adInfo.containsKey("is_show_close_when_slow")){//服务端下发的关闭方式
								closeMode=adInfo.get("is_show_close_when_slow").toString();
							}
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									// Runs on the main thread together with onInitComplete, so the
									// count moves forward only after a successful load.
									loadIndex++;//加载次数
									initListener.onInitComplete();//广告加载完成
								}
							});
						}
					} catch (final JSONException e) {//返回结果解析失败
						e.printStackTrace();
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								try{
									if (listener!=null) {
										reportError("errLoad","load3"+e.getMessage());
										listener.onAdFailed(""+e.getMessage());//解析失败
									}
								}catch (Throwable r) {
								}
							}
						});
					}
				}
			});
		}catch (Exception e){//程序错误
			e.printStackTrace();
			// This catch runs synchronously on the caller's thread, unlike the other failure
			// paths, which are posted to mainHandler.
			if (listener!=null) {
				try{
					reportError("errLoad","load4"+e.getMessage());
					listener.onAdFailed("loadAd 请求错误:"+e.getMessage());//程序错误
				}catch (Throwable r) {
				}
			}
		}
	}
	
	/**
	 * 请求失败时，上报给服务端
	 * @param errType 错误类型
	 * @param msg 错误信息
	 */
	public void reportError(String errType,String msg){
		try{
			// Uses the current adInfo rather than the failing request; before any ad has loaded,
			// adInfo has no posid, the call throws inside this try and no report is sent.
			String sign=SignUtil.sign(appId+adInfo.get("posid").toString()+deviceId+appSecret);
			OkHttpClient client = new OkHttpClient.Builder().build();
			FormBody body = new FormBody.Builder()
							.add("appid",""+appId)//开发者唯一appid
							.add("deviceid",""+deviceId)//设备id
							.add("androidID",""+androidId)//安卓id
							.add("oaid",""+oaid)//OAID
							.add("os_version",""+Build.VERSION.SDK_INT)//操作系统版本
							.add("sign",""+sign)//签名(appid+posid+deviceid+app_secret)
							.add("adid",""+adInfo.get("id").toString())//广告id
							.add("posid",""+adInfo.get("posid").toString())//广告位Id
							.add("stype",""+errType)
							.add("is_video_type",""+videoType)//资源类型
							.add("msg",""+msg)//错误信息
					.build();
			Request request = new Request.Builder().url(sspHost+"/Service/Ad/callPost")
					.post(body).build();
			client.newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {

				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					// The body is read only to drain the response; its content is ignored.
					response.body().string();
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	public final void postAdClick(final HashMap<String, Object> info,final long time){
		try{
			// Without "posid" in info (no ad loaded yet) this throws, the exception is caught,
			// and nothing is sent.
			String sign=SignUtil.sign(appId+info.get("posid").toString()+deviceId+appSecret);
			OkHttpClient client = new OkHttpClient.Builder().build();
			String err="no";
			// The click_error value from info is sent twice, as click_error and click_error_now,
			// defaulting to "no".
			if(info.containsKey("click_error")){
				err=info.get("click_error").toString();
			}
			FormBody body = new FormBody.Builder()
					.add("appid",""+appId)//开发者唯一appid
					.add("deviceid",""+deviceId)//设备id
					.add("androidID",""+androidId)//安卓id
					.add("oaid",""+oaid)//OAID
					.add("os_version",""+Build.VERSION.SDK_INT)//操作系统版本
					.add("sign",""+sign)//签名(appid+posid+deviceid+app_secret)
					.add("adid",""+info.get("id").toString())//广告id
					.add("posid",""+info.get("posid").toString())//广告位Id
					.add("is_video_type",""+videoType)//资源类型
					.add("click_error",""+err)//此次点击是否是为点击事件
					.add("click_error_now",""+err)//此次点击是否是为点击事件
					.add("time",""+time)//点击时长
					.build();
			Request request = new Request.Builder().url(sspHost+"/Service/Ad/postad")
					.post(body).build();
			client.newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {

				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					String result=response.body().string();
					try {
						JSONObject jsonObject = new JSONObject(result);
						if(jsonObject.getString("result").equals("error")){//上报失败
							jsonObject.getString("error");//返回失败原因
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
								}
							});
						}else{
							// Only a reply with fee "yes" grants a reward; every value of its
							// reward object is read as a string and delivered through onReward on
							// the main thread.
							if(jsonObject.getString("fee").equals("yes")){
								JSONObject rewardJson=jsonObject.getJSONObject("reward");
								final HashMap<String, String> kv=new HashMap<String, String>();
								Iterator<String> iterator = rewardJson.keys();
								while(iterator.hasNext()) {
									String key = iterator.next();
									kv.put(key, rewardJson.getString(key));
								}
								mainHandler.post(new Runnable() {
									@Override
									public void run() {
										if (listener!=null) {
											listener.onReward(kv);
										}//发送奖励信息
									}
								});
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
						}
					});
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 上传广告展示信息到服务端
	 * @param info
	 */
	public void reportAdView(HashMap<String, Object> info,String posId){
		// The signature uses the posId argument, not the one stored on this manager.
		String sign=SignUtil.sign(appId+posId+deviceId+appSecret);
		try{
			OkHttpClient client = new OkHttpClient.Builder().build();
			FormBody body = new FormBody.Builder()
					.add("appid",""+appId)//开发者唯一appid
					.add("deviceid",""+deviceId)//设备id
					.add("androidID",""+androidId)//安卓id
					.add("oaid",""+oaid)//OAID
					.add("os_version",""+Build.VERSION.SDK_INT)//操作系统版本
					.add("sign",""+sign)//签名(appid+posid+deviceid+app_secret)
					.add("adid",""+info.get("id").toString())//广告id
					.add("posid",""+posId)//广告位Id
					.add("is_video_type",""+videoType)//资源类型
					.build();
			Request request = new Request.Builder().url(sspHost+"/Service/Ad/viewad")
					.post(body).build();
			client.newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					String result=response.body().string();
					try {
						JSONObject jsonObject = new JSONObject(result);
						HashMap<String, Object> data=new HashMap<String, Object>();
						Iterator<String> iterator = jsonObject.keys();
						while(iterator.hasNext()) {
							String key = iterator.next();
							data.put(key, jsonObject.getString(key));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	public final HashMap<String, Object> jsonToMap(JSONObject jsonObject) {
		HashMap<String, Object> kv=new HashMap<String, Object>();
		try {
			Iterator<String> iterator = jsonObject.keys();
			while(iterator.hasNext()) {
				String key = iterator.next();
				// Every value is stored through getString, so numbers and nested objects become
				// their text form; if a JSONException occurs, the keys copied so far are returned.
				kv.put(key, jsonObject.getString(key));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return kv;
	}
	
	/**
	 * 保存配置信息
	 * @param key 属性名
	 * @param val 属性值
	 */
	public void saveConfig(String key,String val){
		// commit writes synchronously on the calling thread, so the value is saved when this
		// returns.
		SharedPreferences sp=appContext.getApplicationContext().getSharedPreferences("shi_wan_common_config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=sp.edit();
		editor.putString(key, val);
		editor.commit();
	}
	
	/**
	 * 视频完成回调
	 * @param info
	 */
	public void handleVideoComplete(final HashMap<String, Object> info){
		// The reset happens at once, while the finish report and the listener callback run later
		// on the main thread.
		landingOpen=0;//默认落地页没打开
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				reportVideoFinish(info);//上报视频播放完成
				if (listener!=null) {
					listener.onVideoPlayComplete();//广告播放完成
				}
			}
		});
	}
	
	/**
	 * 上报视频播放完成到服务端
	 * @param info
	 */
	public void reportVideoFinish(HashMap<String, Object> info){
		try{
			// Unlike the other reports, this one sends no androidID or oaid, and the response is
			// closed without being read.
			String sign=SignUtil.sign(appId+info.get("posid").toString()+deviceId+appSecret);
			OkHttpClient client = new OkHttpClient.Builder().build();
			FormBody body = new FormBody.Builder()
					.add("appid",""+appId)//开发者唯一appid
					.add("deviceid",""+deviceId)//设备id
					.add("os_version",""+Build.VERSION.SDK_INT)//操作系统版本
					.add("sign",""+sign)//签名(appid+posid+deviceid+app_secret)
					.add("adid",""+info.get("id").toString())//广告id
					.add("posid",""+info.get("posid").toString())//广告位Id
					.add("is_video_type",""+videoType)//资源类型
					.build();
			Request request = new Request.Builder().url(sspHost+"/Service/Ad/viewfinishad")
					.post(body).build();
			client.newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {}

				@Override
				public void onResponse(Call call, Response response) {
					response.close();
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 获取PopShow信息
	 */
	public void fetchPopShow() {
		// This signature omits posId: appId, deviceId and appSecret only.
		String sign=SignUtil.sign(appId+deviceId+appSecret);
		try{
			OkHttpClient client = new OkHttpClient.Builder().build();
			FormBody body = new FormBody.Builder()
							.add("appid",""+appId)//开发者唯一appid
							.add("deviceid",""+deviceId)//设备id
							.add("androidID",""+androidId)//安卓id
							.add("oaid",""+oaid)//OAID
							.add("os_version",""+Build.VERSION.SDK_INT)//操作系统版本
							.add("sign",""+sign)//签名(appid+deviceid+app_secret)
					.build();
			Request request = new Request.Builder().url(sspHost+"/Service/Ad/getPopShow")//获取弹出窗口展示控制
					.post(body).build();
			client.newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {

				}
				
				@Override
				public void onResponse(Call call, Response response) throws IOException {
					try {
						String result = response.body().string();
						Log.i("--------", "result:" + result);
						// The raw body is stored unparsed and replaces the default "no" set by
						// setAppCredentials.
						popShowResult = result;
					} catch (Throwable r) {
						r.printStackTrace();
					}
				
				}
			});
		}catch (Throwable e){
			e.printStackTrace();
		}
	}
	/**
	 * 初始化广告
	 */
	public void initAds(final InitListener initListener){
		String sign=SignUtil.sign(appId+posId+deviceId+appSecret);
		// The probe order differs from loadAd, so the same SDKs can give a different string; with
		// the first and third classes present this yields "fm,sigmob,csj", where loadAd gives
		// "fm,csj,sigmob".
		String adSdks="fm";
		//检测已引入的sdk
		try {
			Class.forName("com.sigmob.windad.WindAds");
			adSdks+=",sigmob";
		} catch (ClassNotFoundException e) {
		}
		try {
			Class.forName("com.wannuosili.sdk.WNRewardVideoAd");
			adSdks+=",ylb";
		} catch (ClassNotFoundException e) {
		}
        try {
            Class.forName("com.bytedance.sdk.openadsdk.TTAdNative");
            adSdks+=",csj";
        } catch (ClassNotFoundException e) {
        }
        try {
            Class.forName("com.qq.e.ads.rewardvideo.RewardVideoAD");
            adSdks+=",gdt";
        } catch (ClassNotFoundException e) {
        }
        try {
            Class.forName("b0.a.a.a.a");
            adSdks+=",oneway";
        } catch (ClassNotFoundException e) {
        }
        try {
            Class.forName("com.kwad.sdk.api.KsRewardVideoAd");
            adSdks+=",ks";
        } catch (ClassNotFoundException e) {
        }
        try {
            Class.forName("com.quys.libs.open.QYRewardVideoAd");
            adSdks+=",quys";
        } catch (ClassNotFoundException e) {
        }
		Log.d("----load_ad_sdk:",adSdks);
		
		try{
			OkHttpClient client = new OkHttpClient.Builder().build();
			FormBody body = new FormBody.Builder()
					.add("appid",""+appId)//开发者唯一appid
					.add("posid",""+posId)//广告位Id
					.add("deviceid",""+deviceId)//设备id
					.add("androidID",""+androidId)//设备androidId
					.add("oaid",""+oaid)//OAID
					.add("os_version",""+Build.VERSION.SDK_INT)//操作系统版本
					.add("sign",""+sign)//签名(appid+posid+deviceid+app_secret)
					.add("load_i",""+loadIndex)//加载次数
					.add("load_ad_sdk",""+adSdks)//当前已引入的sdk类型
					.add("version",this.sdkVersion)//sdk版本号
					.build();
			Request request = new Request.Builder().url(sspHost+"/Service/Ad/getinit")//初始化接口
					.post(body).build();
			client.newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {

				}
				@Override
				public void onResponse(Call call, Response response) throws IOException {
					String result=response.body().string();//返回结果
					Log.d("----getinit",result);//初始化返回日志
					try {
						JSONObject jsonInit = new JSONObject(result);
						// An error result, a network failure or a parse failure all end silently,
						// and initListener is never called in those cases.
						if(jsonInit.getString("result").equals("error")){//初始化失败
							jsonInit.getString("error");//返回失败原因
						}else{
							final JSONObject jsonObject = new JSONObject(jsonInit.getString("info"));
							initInfo=jsonToMap(jsonObject);
							//存储初始化信息
							splashInfo=jsonToMap(jsonObject.getJSONObject("fm_splash"));//存储fm开屏数据
							Log.e("----","====init-cache1===="+initInfo.toString());
							Log.e("----","====init-cache2===="+splashInfo.toString());
							// 10*3600 gives 36000, the lifetime passed to CacheStore for both
							// cached maps.
							int ttl = 10*3600;
							cache.put("init_info", initInfo, ttl);
							cache.put("splash_fm_info", splashInfo, ttl);
							// Unlike loadAd, a null initListener is allowed here; the init data is
							// still cached.
							if(initListener!=null){
								mainHandler.post(new Runnable() {
									@Override
									public void run() {
										initListener.onInitComplete();
									}
								});
							}
						}
					} catch (JSONException e) {//返回结果解析失败
						e.printStackTrace();
					}
				}
			});
		}catch (Exception e){//程序错误
			e.printStackTrace();
		}
	
	}
}
