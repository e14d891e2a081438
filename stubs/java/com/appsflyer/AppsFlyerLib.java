// Stand-in for the AppsFlyer attribution SDK: it logs what the app hands it and reports nothing.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /** The app passes no conversion listener, so its type is left open. */
    public void init(String devKey, Object conversionListener, Context context) {
        Log.i("AppsFlyer", "init with dev key " + devKey);
    }

    public void start(Context context) {
        Log.i("AppsFlyer", "start for " + context.getPackageName());
    }

    public void setDebugLog(boolean debug) {
        Log.i("AppsFlyer", "debug log " + debug);
    }
}
