// Stand-in for the Tapjoy SDK: connecting logs the key and reports success afterwards.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Hashtable;

public class Tapjoy {
    public static void connect(Context context, String sdkKey, Hashtable<String, ?> connectFlags, TJConnectListener listener) {
        Log.i("Tapjoy", "connect with key " + sdkKey + ", flags " + connectFlags);
        // This always succeeds; the real SDK can call onConnectFailure.
        new Handler(Looper.getMainLooper()).post(listener::onConnectSuccess);
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }
}
