// Stand-in for the Unity Ads SDK: after initialize, the default placements Interstitial_Android,
// Rewarded_Android and Banner_Android are reported ready to every listener added; a show reports
// started, then completed.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UnityAds {
    private static final String[] DEFAULT_PLACEMENTS = {"Interstitial_Android", "Rewarded_Android", "Banner_Android"};
    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static final Set<String> readyPlacements = new HashSet<>();

    public enum UnityAdsError {
    }

    public enum FinishState {
    }

    public enum UnityAdsShowError {
    }

    public enum UnityAdsShowCompletionState { COMPLETED }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void initialize(Context context, String gameId, boolean testMode) {
        Log.i("UnityAds", "initialize game " + gameId + (testMode ? " in test mode" : ""));
        new Handler(Looper.getMainLooper()).post(() -> {
            // These three placements turn ready for any game ID; the real SDK loads the game's own
            // placements.
            for (String placementId : DEFAULT_PLACEMENTS) {
                readyPlacements.add(placementId);
                for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
                    listener.onUnityAdsReady(placementId);
                }
            }
        });
    }

    public static boolean isReady(String placementId) {
        return readyPlacements.contains(placementId);
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener showListener) {
        Log.i("UnityAds", "shown: " + placementId);
        // This completes at once and never fails, unlike the real SDK.
        new Handler(Looper.getMainLooper()).post(() -> {
            showListener.onUnityAdsShowStart(placementId);
            showListener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
    }
}
