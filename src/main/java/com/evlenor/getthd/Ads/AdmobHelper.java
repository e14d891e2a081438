/*
 * Loads and shows Google Mobile Ads banners, interstitials and rewarded ads, and reports to
 * SplashActivity through its static loaded flags and nextScreen. A load keeps the single
 * interstitial or rewarded ad in a static field. The matching show method uses that ad if present,
 * and otherwise calls nextScreen at once. Once an ad is shown, the full-screen callbacks attached
 * at load time call nextScreen on dismissal or on a failed show. Every load callback sets its flag
 * to true whether the request succeeded or failed.
 */
package com.evlenor.getthd.Ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.evlenor.getthd.SplashActivity;

public class AdmobHelper {
    /**
     * Holds at most one loaded interstitial; a new load overwrites it, and it is cleared once the
     * ad has been shown or when a load fails.
     */
    private static InterstitialAd mInterstitialAd;
    /**
     * The one loaded rewarded ad; cleared on dismissal or on a failed load, but kept when showing
     * fails.
     */
    private static RewardedAd mRewardedAd;

    public static void showBanner(String adUnitId, RelativeLayout container, Context context) {
        // An empty id skips the banner entirely, so isBannerLoaded is not set; a null id throws
        // here because equals is called on it.
        if (adUnitId.equals("")) return;

        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Set on success and on failure alike, so the flag means the request has finished
                // rather than that a banner is showing.
                SplashActivity.isBannerLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Code to be executed when an ad request fails.
                Log.e("admobBanner", loadAdError.toString());
                SplashActivity.isBannerLoaded = true;
            }
        });
        // The view goes into the container right away, before any ad has arrived, at the standard
        // 320x50 banner size.
        container.addView(adView);
    }

    public static void loadInter(String adUnitId, final Context context) {
        // An empty id loads nothing and leaves isInterLoaded unset.
        if (adUnitId.equals("")) return;

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                SplashActivity.isInterLoaded = true;
                // Kept in a static field so showInter, called later from an activity, can reach
                // it.
                mInterstitialAd = interstitialAd;
                // The callbacks are attached at load time, so the later show in showInter reports
                // through them.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        SplashActivity.nextScreen(context);
                    }

                    // The reference is kept, and the app moves on to the next screen as on dismissal.
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.i("admobInter", "The ad failed to show.");
                        SplashActivity.nextScreen(context);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        Log.i("admobInter", "The ad was shown.");
                    }
                });
                Log.i("admobInter", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                SplashActivity.isInterLoaded = true;
                Log.i("admobInter", loadAdError.getMessage());
                // Clearing it makes showInter fall through to nextScreen instead of showing a
                // stale ad.
                mInterstitialAd = null;
            }
        });
    }

    public static void showInter(Activity activity) {
        if (mInterstitialAd != null) {
            // After showing, the flow continues from the dismiss or failed-show callback set in
            // loadInter.
            mInterstitialAd.show(activity);
        } else {
            // With no ad loaded, or after the ad was already shown, go straight on so the flow
            // does not wait on an ad.
            SplashActivity.nextScreen(activity);
        }
    }

    public static void loadReward(String adUnitId, final Context context) {
        if (adUnitId.equals("")) return;

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(context, adUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error.
                SplashActivity.isRewardLoaded = true;
                Log.i("admobReward", loadAdError.getMessage());
                mRewardedAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                SplashActivity.isRewardLoaded = true;
                Log.i("admobReward", "Ad was loaded.");
                // Unlike the interstitial, this reference stays set while the ad is on screen and
                // is cleared only on dismissal.
                mRewardedAd = rewardedAd;
                mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        SplashActivity.isRewardLoaded = true;
                        Log.i("admobReward", "Ad failed " + adError.toString());
                        SplashActivity.nextScreen(context);
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        // Set the ad reference to null so you don't show the ad a second time.
                        Log.i("admobReward", "Ad was dismissed.");
                        mRewardedAd = null;
                        SplashActivity.nextScreen(context);
                    }
                });
            }
        });
    }

    public static void showReward(Activity activity) {
        if (mRewardedAd != null) {
            // Nothing is granted in the earned-reward callback; the flow continues from the
            // dismiss or failed-show callback set in loadReward.
            mRewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                }
            });
        } else {
            // Moves on at once when no rewarded ad is held, for example before its load finished
            // or after a dismissal cleared it.
            SplashActivity.nextScreen(activity);
            Log.i("admobReward", "The rewarded ad wasn't ready yet.");
        }
    }

}
