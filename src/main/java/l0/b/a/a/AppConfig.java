package l0.b.a.a;

import android.content.Context;

/**
 * The KF screens' settings: the application context and the authority of the FileProvider that
 * the host's manifest declares for received files. BaseActivity fills both in when unset.
 */
public class AppConfig {
    public static Context context;
    /**
     * This must equal the authority of the provider entry in the host manifest.
     */
    public static String fileProviderAuthority;
}
