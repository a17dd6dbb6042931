/* Plain stand-in for the GDT ad SDK's manager (closed ad network). */
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    static final GDTADManager instance = new GDTADManager();
    public String appId;

    public static GDTADManager getInstance() {
        return instance;
    }

    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        return true;
    }
}
