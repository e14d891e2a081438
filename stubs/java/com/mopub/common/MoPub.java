// Stand-in for the MoPub SDK: initialising logs the configuration and reports finished a second
// later; a call while it runs is ignored.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class MoPub {
    private static boolean initializing;

    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration, SdkInitializationListener listener) {
        if (initializing) {
            return;
        }
        initializing = true;
        Log.i("MoPub", "initialize with " + sdkConfiguration);
        new Handler(Looper.getMainLooper()).postDelayed(listener::onInitializationFinished, 1000);
    }
}
