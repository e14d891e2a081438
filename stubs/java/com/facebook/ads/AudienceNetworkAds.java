// Stand-in for Meta's Audience Network SDK: initialising it only logs.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
        Log.i("AudienceNetwork", "initialized for " + context.getPackageName());
    }
}
