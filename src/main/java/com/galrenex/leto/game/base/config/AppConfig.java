package com.galrenex.leto.game.base.config;

import android.content.Context;

import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.login.LoginManager;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One game's config on its page: its id, the login code it got, its switches, and where its
 * files live. A game names its saved files "wdfile://name" and its temporary ones "wdtmp://name".
 */
public class AppConfig {
    public static final String STORE_SCHEME = "wdfile://";
    public static final String TEMP_SCHEME = "wdtmp://";

    private final String appId;
    private String code;
    /**
     * On until the host turns it off.
     */
    private boolean guessYouLikeEnabled = true;
    /**
     * Copy-on-write, so a listener may add another while the loop in setGuessYouLikeEnabled runs
     * without a ConcurrentModificationException.
     */
    private final List<IAppConfigListener> listeners = new CopyOnWriteArrayList<>();

    public AppConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Empty when LoginManager has no login.
     */
    public String getUserToken(Context context) {
        LoginResultBean login = LoginManager.getUserLoginInfo(context);
        return login == null ? "" : login.getUser_token();
    }

    public String getMiniAppStorePath(Context context) {
        // Saved files stay under the files directory; temp files go under the cache, which the
        // system may clear. E.g. appId 42 gives <files>/leto/42/store.
        return new File(context.getFilesDir(), "leto/" + appId + "/store").getAbsolutePath();
    }

    public String getMiniAppTempPath(Context context) {
        return new File(context.getCacheDir(), "leto/" + appId + "/tmp").getAbsolutePath();
    }

    /** The file a game path names: its store or temp directory by scheme, else the path itself. */
    public File resolveRealFile(Context context, String path) {
        if (path.startsWith(STORE_SCHEME)) {
            return new File(getMiniAppStorePath(context), path.substring(STORE_SCHEME.length()));
        }
        if (path.startsWith(TEMP_SCHEME)) {
            return new File(getMiniAppTempPath(context), path.substring(TEMP_SCHEME.length()));
        }
        // A path with neither scheme is used as given.
        return new File(path);
    }

    public String resolveRealPath(Context context, String path) {
        return resolveRealFile(context, path).getAbsolutePath();
    }

    public void addListener(IAppConfigListener listener) {
        listeners.add(listener);
    }

    public boolean isGuessYouLikeEnabled() {
        return guessYouLikeEnabled;
    }

    /** The host sets the switch from the game's settings; the modules hear of the change. */
    public void setGuessYouLikeEnabled(boolean enabled) {
        // Listeners are told even when the value does not change, on the caller's thread.
        guessYouLikeEnabled = enabled;
        for (IAppConfigListener listener : listeners) {
            listener.onAppConfigUpdated();
        }
    }
}
