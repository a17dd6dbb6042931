package com.vallavan.lib.leto;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.api.LetoApi;
import com.galrenex.leto.game.base.api.PendingApiInvocation;
import com.galrenex.leto.game.base.api.b.DownloadApi;
import com.galrenex.leto.game.base.api.b.FileApi;
import com.galrenex.leto.game.base.api.c.LoginApi;
import com.galrenex.leto.game.base.config.AppConfig;
import com.galrenex.leto.game.base.interfaces.IApiCallback;
import com.vallavan.lib.leto.api.guessyoulike.GuessYouLikeModule;
import com.vallavan.lib.leto.api.storage.AccountStorageModule;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A game page's API host: makes the modules for the page and routes each name a game calls to the
 * module that registers it in its @LetoApi, calling its method of that name with (name, params,
 * callback). The page forwards onResume and onRequestPermissionsResult here.
 */
public class LetoContainer {
    public static final int REQUEST_CODE_PERMISSION = 0x1e70;
    /** The modules a page gets; where two register one name, the earlier one answers it. */
    @SuppressWarnings("unchecked")
    public static final Class<? extends AbsModule>[] MODULES = new Class[]{
            FileApi.class, DownloadApi.class, LoginApi.class, AccountStorageModule.class, GuessYouLikeModule.class};

    /**
     * With weak keys, a page's entry goes once its activity is collected; a second container for
     * one activity replaces the first.
     */
    private static final Map<Context, LetoContainer> CONTAINERS = new WeakHashMap<>();

    private final Activity activity;
    private final AppConfig appConfig;
    private final List<AbsModule> modules = new ArrayList<>();
    private final Map<String, AbsModule> routes = new HashMap<>();
    private PendingApiInvocation pending;

    public LetoContainer(Activity activity, AppConfig appConfig) {
        this(activity, appConfig, MODULES);
    }

    public LetoContainer(Activity activity, AppConfig appConfig, Class<? extends AbsModule>[] moduleClasses) {
        this.activity = activity;
        this.appConfig = appConfig;
        CONTAINERS.put(activity, this);
        for (Class<? extends AbsModule> moduleClass : moduleClasses) {
            AbsModule module;
            try {
                // Every module needs a public constructor taking a Context, and it receives the
                // activity.
                module = moduleClass.getConstructor(Context.class).newInstance(activity);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make " + moduleClass.getName(), e);
            }
            // onCreate runs before the module can receive any call.
            module.onCreate();
            modules.add(module);
            for (String name : moduleClass.getAnnotation(LetoApi.class).names()) {
                // The first registration wins, so array order decides which module answers a
                // shared name.
                if (!routes.containsKey(name)) {
                    routes.put(name, module);
                }
            }
        }
    }

    /** The container a module's page belongs to. */
    public static LetoContainer of(Context context) {
        return CONTAINERS.get(context);
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    /** A game's call: an unknown name, or a handler that throws, answers failure. */
    public void invoke(String name, String params, IApiCallback callback) {
        AbsModule module = routes.get(name);
        try {
            if (module == null) {
                throw new NoSuchMethodException(name);
            }
            // Only public methods are found, and the method's name must be exactly the API name.
            Method method = module.getClass().getMethod(name, String.class, String.class, IApiCallback.class);
            method.invoke(module, name, params, callback);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // Result code 1 is the failure answer, and it is also sent when the handler itself
            // throws.
            callback.onResult(AbsModule.packageResultData(name, 1, null));
        }
    }

    public void onResume() {
        for (AbsModule module : modules) {
            module.onResume();
        }
    }

    /** A module needs permissions the player has not granted: the page asks, the call waits. */
    public void onPermissionRequested(String[] permissions, PendingApiInvocation invocation) {
        // One call waits at a time; a second request before the answer replaces the first.
        pending = invocation;
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_PERMISSION);
    }

    /** Granted, the waiting call runs again; refused, it answers failure. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Answers to other request codes belong to the page and are ignored here.
        if (requestCode != REQUEST_CODE_PERMISSION || pending == null) {
            return;
        }
        PendingApiInvocation invocation = pending;
        // Cleared before the rerun, so a module that asks again can set a new waiting call.
        pending = null;
        // An empty result, as when the request is cancelled, counts as refused.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            invoke(invocation.event, invocation.params, invocation.callback);
        } else {
            invocation.callback.onResult(AbsModule.packageResultData(invocation.event, 1, null));
        }
    }
}
