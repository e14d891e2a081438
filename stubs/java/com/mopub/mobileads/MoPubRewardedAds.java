// Stand-in for the MoPub SDK: rewarded ads fill with a blank ad, held per ad unit; a show reports
// started, completed with a reward, then closed, to the one listener set.
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedAds {
    private static final Set<String> loadedAdUnits = new HashSet<>();
    private static MoPubRewardedAdListener listener;

    /** Reports the load afterwards, to the listener set by then. */
    public static void loadRewardedAd(String adUnitId) {
        Log.i("MoPub", "rewarded request for " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            loadedAdUnits.add(adUnitId);
            listener.onRewardedAdLoadSuccess(adUnitId);
        });
    }

    public static void setRewardedAdListener(MoPubRewardedAdListener rewardedAdListener) {
        listener = rewardedAdListener;
    }

    public static boolean hasRewardedAd(String adUnitId) {
        return loadedAdUnits.contains(adUnitId);
    }

    public static void showRewardedAd(String adUnitId) {
        Log.i("MoPub", "rewarded shown: " + adUnitId);
        loadedAdUnits.remove(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewardedAdStarted(adUnitId);
            listener.onRewardedAdCompleted(Collections.singleton(adUnitId), new MoPubReward());
            listener.onRewardedAdClosed(adUnitId);
        });
    }
}
