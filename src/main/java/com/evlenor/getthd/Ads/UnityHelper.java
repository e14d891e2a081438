/*
 * Wraps the Unity Ads SDK for the splash screen: it starts the SDK, puts a 320x50 banner into a
 * given layout and shows a full-screen placement. Progress is reported through static flags on
 * SplashActivity, and SplashActivity.nextScreen is called to leave the ad. Each public entry
 * returns at once when the ID is empty. The isInitialized flag is shared by every method. Until
 * the SDK first reports a placement ready, loadBanner goes through the four-argument init, whose
 * ready callback shows the banner; after that it shows the banner directly.
 */
package com.evlenor.getthd.Ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.widget.RelativeLayout;

import com.evlenor.getthd.SplashActivity;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class UnityHelper {

    /**
     * Set only inside the onUnityAdsReady callbacks. It therefore stays false between the
     * initialize call and the SDK's first ready report, and calls made in that window still take
     * the not-initialized branch.
     */
    private static boolean isInitialized = false;


    /**
     * The Activity is passed as the Context, so this call resolves to the public two-argument
     * unityInit, which shows no banner.
     */
    public static void loadAds(String unityID, final Activity activity){

        if(unityID.equals("")){
            return;
        }

        unityInit(unityID, activity);
    }

    /**
     * Before the SDK is ready, showing the banner is handed to the init listener; after it, the
     * banner is built and added now. The context argument is only used for initialization.
     */
    public static void loadBanner(String unityID, final RelativeLayout container, final Activity activity, Context context){

        if(unityID.equals("")){
            return;
        }

        if(!isInitialized){
            unityInit(unityID, context, activity, container);
        }else{
            showBanner(container, activity);

        }

    }

    /**
     * Builds a banner for the "Banner_Android" placement at 320x50 and starts the load. The view
     * is added to the container right away, so it sits in the layout before loading ends.
     */
    private static void showBanner(final RelativeLayout container, Activity activity){

        final BannerView bannerView = new BannerView(activity, "Banner_Android", new UnityBannerSize(320, 50));
        bannerView.setListener(new BannerView.IListener() {
            @Override
            public void onBannerLoaded(BannerView bannerView) {
                SplashActivity.isBannerLoaded = true;
            }

            @Override
            public void onBannerClick(BannerView bannerView) {

            }

            // A failed load sets the same flag as a successful one. The flag therefore means the
            // banner attempt has ended, not that an ad is on screen.
            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
                SplashActivity.isBannerLoaded = true;
            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {

            }
        });
        bannerView.load();
        container.addView(bannerView);
    }

    /**
     * The same string is passed to isReady and show as the placement ID.
     */
    public static void showAdUnit(String unityID, final Activity activity){

        if(unityID.equals("")){
            return;
        }

        // A completed show, a show failure or a placement that is not ready moves to the next
        // screen.
        if(UnityAds.isReady(unityID)){
            UnityAds.show(activity, unityID, new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                    SplashActivity.nextScreen(activity);
                }

                @Override
                public void onUnityAdsShowStart(String placementId) {

                }

                @Override
                public void onUnityAdsShowClick(String placementId) {

                }

                @Override
                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                    SplashActivity.nextScreen(activity);
                }
            });
        }else{
            SplashActivity.nextScreen(activity);
        }
    }

    /**
     * Skipped once isInitialized is true, so later calls neither add a listener nor initialize
     * again.
     */
    public static void unityInit(String unityID, Context context){

        if(unityID.equals("")){
            return;
        }

        if(!isInitialized){
            UnityAds.addListener(new IUnityAdsListener() {
                @Override
                public void onUnityAdsReady(String placementId) {

                    // Any ready placement marks the SDK initialized, even one not matched here.
                    // For example, "Banner_Android" becoming ready sets no SplashActivity flag but
                    // still sets isInitialized to true.
                    if(placementId.equals("Interstitial_Android")){
                        SplashActivity.isInterLoaded = true;
                    }else if(placementId.equals("Rewarded_Android")){
                        SplashActivity.isRewardLoaded = true;
                    }
                    isInitialized = true;
                }

                @Override
                public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                    Log.e("Unity", message);
                }

                @Override
                public void onUnityAdsStart(String placementId) {

                }

                @Override
                public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {

                }
            });
            // The third argument turns on test mode, for debuggable builds only.
            UnityAds.initialize(context, unityID, (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

    }

    // Initializes Unity Ads and shows the banner once the SDK reports ready
    private static void unityInit(String unityID, Context context, final Activity activity, final RelativeLayout container){

        if(unityID.equals("")){
            return;
        }

        if(!isInitialized){
            UnityAds.addListener(new IUnityAdsListener() {
                @Override
                public void onUnityAdsReady(String placementId) {
                    // Runs on every ready report this listener receives, whatever the placement.
                    // Each run calls showBanner, which builds and adds a new BannerView.
                    isInitialized = true;
                    SplashActivity.isBannerLoaded = true;
                    showBanner(container, activity);
                }

                @Override
                public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                    Log.e("Unity", message);
                }

                @Override
                public void onUnityAdsStart(String placementId) {

                }

                @Override
                public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {

                }
            });
            // Uses the same check on the debuggable flag as the two-argument init to choose test
            // mode.
            UnityAds.initialize(context, unityID, (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

    }
}
