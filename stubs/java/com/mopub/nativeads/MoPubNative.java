// Stand-in for the MoPub SDK: a native request fills with a blank ad, drawn by the renderer
// registered last.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;

public class MoPubNative {
    private final String adUnitId;
    private final MoPubNativeNetworkListener listener;
    private FacebookAdRenderer renderer;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void setLocalExtras(Map<String, Object> localExtras) {
        // The extras are only logged; the real SDK hands them on to network adapters.
        Log.i("MoPub", "native local extras " + localExtras);
    }

    public void registerAdRenderer(FacebookAdRenderer renderer) {
        this.renderer = renderer;
    }

    public void makeRequest() {
        Log.i("MoPub", "native request for " + adUnitId);
        // This always fills; the real SDK can call onNativeFail.
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeLoad(new NativeAd(renderer)));
    }

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
