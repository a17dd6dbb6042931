/*
 * Plain stand-in for the Ibx SDK (a closed ad and content SDK): it keeps the application and the
 * channel, app and user it is configured with, and its main page is IbxMainActivity.
 */
package ibx.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

public class IbxSdk {
    static final IbxSdk instance = new IbxSdk();
    static Application application;
    public boolean tabEnabled;
    public boolean debug;
    public String channelCode;
    public String appId;
    public String userId;

    public static IbxSdk getInstance() {
        return instance;
    }

    public static Application getApplication() {
        return application;
    }

    public void setApplication(Application app) {
        application = app;
    }

    public void setTabEnabled(boolean enabled) {
        tabEnabled = enabled;
    }

    public void setDebug(boolean on) {
        debug = on;
    }

    public IbxSdk configure(Application app, String channelCode, String appId, String userId) {
        if (app == null) {
            throw new IllegalStateException("IbxSdk.setApplication was not called");
        }
        this.channelCode = channelCode;
        this.appId = appId;
        this.userId = userId;
        return this;
    }

    public void openMainPage(Activity activity) {
        activity.startActivity(new Intent(activity, IbxMainActivity.class));
    }
}
