// Stand-in for the MoPub SDK: initialising logs the configuration and reports finished afterwards.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class MoPub {
    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration, SdkInitializationListener listener) {
        Log.i("MoPub", "initialize with " + sdkConfiguration);
        new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
    }
}
