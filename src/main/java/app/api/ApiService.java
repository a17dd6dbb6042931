/*
 * Declares the backend calls as a Retrofit interface. Each method form-encodes its params map into
 * the body of a POST to its path under AppConfig.baseUrl, and Gson turns the reply into the
 * declared bean. Every call returns an RxJava Observable that emits one bean. BasePresenter gets
 * its instance from create, and presenters subscribe with a BaseObserver.
 */
package app.api;

import com.talraria.testjar.model.AppSetBean;
import com.talraria.testjar.model.IntegralHomeDataBean;
import com.talraria.testjar.model.SignBean;
import com.talraria.testjar.model.GuessLikeGoodsListBean;
import com.talraria.testjar.model.DrawRedPacketBean;
import com.talraria.testjar.model.PagingIntegralRecordBean;
import com.talraria.testjar.model.IntegralDescriptionBean;
import com.talraria.testjar.model.PagingRedPacketRecordBean;
import com.talraria.testjar.model.WithdrawInfoBean;
import com.talraria.testjar.model.ApplyWithdrawBean;
import com.talraria.testjar.model.WithdrawSetInfoBean;
import com.talraria.testjar.model.AccountInfoBean;
import com.talraria.testjar.model.PagingWithdrawRecordBean;
import com.talraria.testjar.model.PagingAccountDetailBean;
import com.talraria.testjar.model.WithdrawListBean;
import com.talraria.testjar.model.PersonalCenterTemplateBean;
import com.talraria.testjar.model.AppPageTemplateBean;
import com.talraria.testjar.model.ListGoodsByMerchantCategoryBean;
import com.talraria.testjar.model.CommodityDetails290;
import com.talraria.testjar.model.SearchGoodsBean;
import com.talraria.testjar.model.ListOfCollectBean;
import com.talraria.testjar.model.DeleteBean;
import com.talraria.testjar.model.NavTemplateBean;
import com.talraria.testjar.model.RegisterOrLoginBean;

import app.config.AppConfig;
import io.reactivex.Observable;
import java.util.Map;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app backend: each call form-posts its parameters to the path named after the method.
 */
public interface ApiService {

    /**
     * Paths are relative, so this posts to baseUrl followed by "registerOrLogin"; a null key or
     * value in the map makes Retrofit fail the call.
     */
    @FormUrlEncoded
    @POST("registerOrLogin")
    Observable<RegisterOrLoginBean> registerOrLogin(@FieldMap Map<String, String> params);

    /**
     * The call adds no headers or fields of its own, so any signing must already be in params, as
     * BaseActivity.addCommonParams does.
     */
    @FormUrlEncoded
    @POST("getAppSet")
    Observable<AppSetBean> getAppSet(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getNavTemplate")
    Observable<NavTemplateBean> getNavTemplate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getHomeData")
    Observable<IntegralHomeDataBean> getHomeData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("signIn")
    Observable<SignBean> signIn(@FieldMap Map<String, String> params);

    /**
     * Shares GuessLikeGoodsListBean with getRecommendGoods, so changing that bean changes both
     * replies.
     */
    @FormUrlEncoded
    @POST("getGuessLikeGoods")
    Observable<GuessLikeGoodsListBean> getGuessLikeGoods(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("exchangeRedPacket")
    Observable<DrawRedPacketBean> exchangeRedPacket(@FieldMap Map<String, String> params);

    /**
     * As with every call here, the params map is the only request input, so any paging or
     * filtering values must be put in it.
     */
    @FormUrlEncoded
    @POST("getIntegralRecords")
    Observable<PagingIntegralRecordBean> getIntegralRecords(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getIntegralDescription")
    Observable<IntegralDescriptionBean> getIntegralDescription(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getRedPacketRecords")
    Observable<PagingRedPacketRecordBean> getRedPacketRecords(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getWithdrawInfo")
    Observable<WithdrawInfoBean> getWithdrawInfo(@FieldMap Map<String, String> params);

    /**
     * applyCenterWithdraw, applyWithdraw and updateAlipay all parse into ApplyWithdrawBean; a
     * field added for one is left unset in the others when their reply lacks it.
     */
    @FormUrlEncoded
    @POST("applyCenterWithdraw")
    Observable<ApplyWithdrawBean> applyCenterWithdraw(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getWithdrawSetInfo")
    Observable<WithdrawSetInfoBean> getWithdrawSetInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("applyWithdraw")
    Observable<ApplyWithdrawBean> applyWithdraw(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getAccountInfo")
    Observable<AccountInfoBean> getAccountInfo(@FieldMap Map<String, String> params);

    /**
     * Posts to "updateAlipay" but parses the reply as ApplyWithdrawBean, like the two withdraw
     * calls.
     */
    @FormUrlEncoded
    @POST("updateAlipay")
    Observable<ApplyWithdrawBean> updateAlipay(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getWithdrawRecords")
    Observable<PagingWithdrawRecordBean> getWithdrawRecords(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getAccountDetails")
    Observable<PagingAccountDetailBean> getAccountDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getWithdrawList")
    Observable<WithdrawListBean> getWithdrawList(@FieldMap Map<String, String> params);

    /**
     * The reply is the PersonalCenterTemplateBean that ToolsPresenterCallback hands to
     * ToolsView.showTools.
     */
    @FormUrlEncoded
    @POST("getTools")
    Observable<PersonalCenterTemplateBean> getTools(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getAppPageTemplate")
    Observable<AppPageTemplateBean> getAppPageTemplate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("listGoodsByMerchantCategory")
    Observable<ListGoodsByMerchantCategoryBean> listGoodsByMerchantCategory(@FieldMap Map<String, String> params);

    /**
     * Gson fills CommodityDetails290 by field name; reply keys with no matching field are ignored.
     */
    @FormUrlEncoded
    @POST("getGoodsDetail")
    Observable<CommodityDetails290> getGoodsDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getRecommendGoods")
    Observable<GuessLikeGoodsListBean> getRecommendGoods(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("searchGoods")
    Observable<SearchGoodsBean> searchGoods(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("listCollect")
    Observable<ListOfCollectBean> listCollect(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("deleteCollect")
    Observable<DeleteBean> deleteCollect(@FieldMap Map<String, String> params);

    /**
     * Async calls build their request when subscribed, so callers may refill their params map
     * right after subscribing.
     */
    static ApiService create() {
        // Builds a fresh Retrofit client on each call and reads baseUrl each time; Retrofit
        // rejects a base url not ending in "/". createAsync runs requests on OkHttp's own threads,
        // so observers receive beans off the main thread, which is why BaseObserver posts to the
        // main looper.
        return new Retrofit.Builder()
                .baseUrl(AppConfig.baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
