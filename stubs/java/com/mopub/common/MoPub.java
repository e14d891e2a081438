// Stand-in for the MoPub SDK: initialising logs the configuration and reports finished a second
// later; a call while it runs is ignored, and a call after it has finished reports at once.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class MoPub {
    private static boolean initializing;
    private static boolean initialized;

    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration, SdkInitializationListener listener) {
        if (initialized) {
            listener.onInitializationFinished();
            return;
        }
        if (initializing) {
            return;
        }
        initializing = true;
        Log.i("MoPub", "initialize with " + sdkConfiguration);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            initialized = true;
            listener.onInitializationFinished();
        }, 1000);
    }
}
