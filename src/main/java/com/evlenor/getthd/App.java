/*
 * Initializes the Audience Network and AppsFlyer SDKs once per process when the application
 * starts, passing AppsFlyer the key read from the appsflyer string resource.
 */
package com.evlenor.getthd;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;
import com.facebook.ads.AudienceNetworkAds;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        //AudienceNetwork initialization
        AudienceNetworkAds.initialize(this);
        String afDevID = getString(R.string.appsflyer);

        //AppsFlyer initialization
        AppsFlyerLib.getInstance().init(afDevID, null, this);
        AppsFlyerLib.getInstance().start(this);
        AppsFlyerLib.getInstance().setDebugLog(true);
    }
}
