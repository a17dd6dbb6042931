/*
 * Serves the login, getUserInfo, checkSession, code2Session and authorize calls. Each one checks
 * its preconditions, then hands the work to a helper or sends an RxVolley request. The listener
 * attached to that request replies later through the static reply helpers at the end of the class.
 * login stores the code it receives in the shared AppConfig via LoginCodeListener. getUserInfo and
 * code2Session then read that stored code, so they use whatever code the last successful login
 * left. authorize only acts on the audio-record scope and reports success for any other scope.
 */
package com.galrenex.leto.game.base.api.c;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.api.LetoApi;
import com.galrenex.leto.game.base.api.PendingApiInvocation;
import com.galrenex.leto.game.base.api.bean.JsCode2SessionRequestBean;
import com.galrenex.leto.game.base.bean.BaseRequestBean;
import com.galrenex.leto.game.base.config.AppConfig;
import com.galrenex.leto.game.base.http.HttpParamsBuild;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.interact.GetLoginCodeInteract;
import com.galrenex.leto.game.base.interact.GetUserInfoInteract;
import com.galrenex.leto.game.base.interfaces.IApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {"login", "getUserInfo", "checkSession", "code2Session", "authorize"})
public final class LoginApi extends AbsModule {
    // Read on every login, getUserInfo and checkSession call; an empty value makes those calls
    // fail at once.
    public String tempPath;

    public LoginApi(Context context) {
        super(context);
        this.tempPath = this._appConfig.getMiniAppTempPath(context);
    }

    public final void login(String event, String params, IApiCallback callback) {
        String url = SdkApi.getCode();
        // Both the temp path and the endpoint URL must be non-empty before the context check is
        // even reached.
        if (TextUtils.isEmpty(this.tempPath) || TextUtils.isEmpty(url)) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
        } else if (this.IsNotValidateContext()) {
            if (callback != null) {
                callback.onResult(AbsModule.packageResultData(event, 1, null));
            }
        } else {
            try {
                // The reply comes later from LoginCodeListener. An exception thrown while starting
                // the request gives an immediate failure reply instead.
                GetLoginCodeInteract.getCode(this.getContext(), this._appConfig.getAppId(),  new LoginCodeListener(this, callback, event));
            } catch (Exception e) {
                callback.onResult(AbsModule.packageResultData(event, 1, null));
            }
        }
    }

    public final void getUserInfo(String event, String params, IApiCallback callback) {
        String url = SdkApi.getUserInfo();
        if (TextUtils.isEmpty(this.tempPath) || TextUtils.isEmpty(url)) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
        } else if (this.IsNotValidateContext()) {
            if (callback != null) {
                callback.onResult(AbsModule.packageResultData(event, 1, null));
            }
        } else {
            try {
                // Passes the code stored by the last successful login; UserInfoListener answers,
                // falling back to cached data on failure.
                GetUserInfoInteract.getUserInfo(this.getContext(), this._appConfig.getAppId(), this._appConfig.getCode(), new UserInfoListener(this, callback, event));
            } catch (Exception e) {
                callback.onResult(AbsModule.packageResultData(event, 1, null));
            }

        }
    }

    public final void checkSession(String event, String params, IApiCallback callback) {
        String url = SdkApi.checkSession();
        if (TextUtils.isEmpty(this.tempPath) || TextUtils.isEmpty(url)) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
        } else if (this.IsNotValidateContext()) {
            if (callback != null) {
                callback.onResult(AbsModule.packageResultData(event, 1, null));
            }
        } else {
            try {
                BaseRequestBean requstBean = new BaseRequestBean();
                // The request body is just the stored user token, serialized to JSON by Gson and
                // wrapped by HttpParamsBuild.
                requstBean.setUser_token(this._appConfig.getUserToken(getContext()));
                CheckSessionListener listener = new CheckSessionListener(this, getContext(), callback, event);
                Gson gson = new Gson();
                HttpParamsBuild paramsBuild = new HttpParamsBuild(gson.toJson(requstBean), false);
                // Caching is off so each check reaches the server; the tag groups this request
                // with the others sent by this class.
                new RxVolley.Builder().shouldCache(false).url(url).params(paramsBuild.getHttpParams()).callback(listener).setTag("LetoGame").doTask();
            } catch (Exception e) {
                replyFail(this, callback, event);
            }
        }
    }

    // Has no separate logic: it sends the same code2Session request and reply under the caller's
    // event.
    public final void refreshSession(String event, String params, IApiCallback callback) {
        this.code2Session(event, params, callback);
    }

    public final void code2Session(String event, String params, IApiCallback callback) {
        if (this.IsNotValidateContext()) {
            if (callback != null) {
                callback.onResult(AbsModule.packageResultData(event, 1, null));
            }
        } else {
            String url = SdkApi.code2Session();
            try {
                JsCode2SessionRequestBean requstBean = new JsCode2SessionRequestBean();
                requstBean.setAppid(this._appConfig.getAppId());
                requstBean.setGrant_type("1");
                requstBean.setSecret("1");
                // js_code is the code saved by LoginCodeListener after login, so this request
                // depends on a login having succeeded first.
                requstBean.setJs_code(this._appConfig.getCode());
                SessionListener listener = new SessionListener(this, this.getContext(), callback, event);
                Gson gson = new Gson();
                HttpParamsBuild paramsBuild = new HttpParamsBuild(gson.toJson(requstBean), false);
                new RxVolley.Builder().shouldCache(false).url(url).params(paramsBuild.getHttpParams()).callback(listener).setTag("LetoGame").doTask();
            } catch (Exception e) {
                e.printStackTrace();
                replyFail(this, callback, event);
            }
        }
    }

    public final void authorize(String event, String params, IApiCallback callback) {
        try {
            JSONObject jsonParams = new JSONObject(params);
            String scope = jsonParams.optString("scope");
            // The scope match ignores case. Every other scope, including an empty one, gets status
            // 0 below without any check.
            if ("scope.record".equalsIgnoreCase(scope)) {
                if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)) {
                    // Bundles the original event, params and callback with the permission request,
                    // so the container holds everything about the call. No reply is sent from here
                    // on this path.
                    PendingApiInvocation pending = new PendingApiInvocation();
                    pending.event = event;
                    pending.params = params;
                    pending.callback = callback;
                    // With no container attached, the permission request is not made and no reply
                    // is sent.
                    if (getLetoContainer() != null) {
                        this.mWeakReferenceLetoContainer.get().onPermissionRequested(new String[]{Manifest.permission.RECORD_AUDIO}, pending);
                    }
                } else {
                    // Uses the packageResultData overload that takes no event name.
                    callback.onResult(AbsModule.packageResultData(0, null));
                }
            } else {
                callback.onResult(AbsModule.packageResultData(0, null));
            }

        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(1, null));
        }
    }

    // Static accessors let the listener classes in this package reach the protected config and the
    // reply path. In the reply helpers, status 0 means success and 1 means failure.
    public static AppConfig getAppConfig(LoginApi loginApi) {
        return loginApi._appConfig;
    }

    public static void replySuccess(LoginApi loginApi, IApiCallback callback, String event, JSONObject data) {
        loginApi.handlerCallBackResult(callback, event, 0, data);
    }

    public static void replyFail(LoginApi loginApi, IApiCallback callback, String event) {
        loginApi.handlerCallBackResult(callback, event, 1, null);
    }

    public static void replySuccess(LoginApi loginApi, IApiCallback callback, String event) {
        loginApi.handlerCallBackResult(callback, event, 0, null);
    }

    public static void replyFailWithData(LoginApi loginApi, IApiCallback callback, String event, JSONObject data) {
        loginApi.handlerCallBackResult(callback, event, 1, data);
    }
}
