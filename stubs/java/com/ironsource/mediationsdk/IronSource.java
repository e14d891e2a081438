// Stand-in for the ironSource mediation SDK: consent, metadata and init only log.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

public class IronSource {
    public enum AD_UNIT { BANNER, INTERSTITIAL, REWARDED_VIDEO }

    public static void setConsent(boolean consent) {
        Log.i("IronSource", "consent " + consent);
    }

    public static void setMetaData(String key, String value) {
        Log.i("IronSource", "meta data " + key + "=" + value);
    }

    /**
     * Takes one ad unit; the real init takes a varargs list.
     */
    public static void init(Activity activity, String appKey, AD_UNIT adUnit) {
        Log.i("IronSource", "init " + adUnit + " with app key " + appKey);
    }
}
