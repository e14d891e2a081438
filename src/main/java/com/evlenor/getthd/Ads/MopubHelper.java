/*
 * Loads and shows MoPub banner, native, interstitial and rewarded ads, with Vungle, ironSource and
 * InMobi set up as mediated networks. Each public load method first checks isInitialized. Before
 * the SDK is ready it goes through a mopubSdkInit overload, whose init-finished listener sets the
 * flag and then runs the matching private show or init method; after that the load calls the
 * method directly. initializeSdk lets loads made while the SDK is starting share one start by
 * queuing their listeners. Load outcomes go to SplashActivity's static flags. Closing a
 * full-screen ad, a rewarded show error, or a show request with no ready ad leads to
 * SplashActivity.nextScreen.
 */
package com.evlenor.getthd.Ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.InMobiAdapterConfiguration;
import com.mopub.mobileads.IronSourceAdapterConfiguration;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedAdListener;
import com.mopub.mobileads.MoPubRewardedAds;
import com.mopub.mobileads.MoPubView;
import com.mopub.mobileads.VungleAdapterConfiguration;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.ViewBinder;
import com.evlenor.getthd.FirstActivity;
import com.evlenor.getthd.R;
import com.evlenor.getthd.SplashActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MopubHelper {
    /**
     * Becomes true only inside the init-finished callback. A load made while initialisation is
     * still running waits for it in initListeners.
     */
    private static boolean isInitialized;
    /**
     * The callbacks of every init made while the first one runs, which the SDK would ignore.
     */
    private static final List<SdkInitializationListener> initListeners = new ArrayList<>();

    public static void loadBanner(String adUnitId, MoPubView bannerView, Context context
            , String vungle, String iron, String inmobi) {
        // An empty id does nothing, not even setting isBannerLoaded; the banner's id is also the
        // id the SDK configuration is built with.
        if (adUnitId.equals("")) return;
        // Before init finishes, the banner is loaded later by the listener in mopubSdkInit; a
        // second call in that window queues its own listener too, since isInitialized is still
        // false.
        if (!isInitialized)
            mopubSdkInit(context,adUnitId,bannerView,vungle,iron,inmobi,"banner");
        else
            showBanner(adUnitId,bannerView);
    }

    private static void showBanner(String adUnitId, MoPubView bannerView){
        if (adUnitId.equals("")) return;

        // The view comes from the caller, so its layout and size are decided there; only the id,
        // listener and load are set here.
        bannerView.setAdUnitId(adUnitId);
        bannerView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(@NonNull MoPubView banner) {
                Log.i("mopubBanner", "Loaded");
                SplashActivity.isBannerLoaded = true;
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                Log.e("mopubBanner", errorCode.toString());
                // Hidden so a failed banner takes no room in the layout.
                banner.setVisibility(View.GONE);
                // Set on failure too, so the flag marks a finished request rather than a visible
                // banner.
                SplashActivity.isBannerLoaded = true;
            }

            @Override
            public void onBannerClicked(@NonNull MoPubView banner) {
            }

            @Override
            public void onBannerExpanded(@NonNull MoPubView banner) {
            }

            @Override
            public void onBannerCollapsed(@NonNull MoPubView banner) {
            }
        });
        bannerView.loadAd();
    }

    /**
     * Once a native ad loads, its view is built with adPlaceholder as parent and then added to
     * container.
     */
    public static void loadNativeBanner(String adUnitId, Context context, LinearLayout adPlaceholder, RelativeLayout container
        , String vungle, String iron, String inmobi){
        if (adUnitId.equals("")) return;
        if(!isInitialized)
            mopubSdkInit(context,adUnitId,vungle,iron,inmobi,adPlaceholder,container,"native");
        else
            showNativeBanner(adUnitId,context,adPlaceholder,container);
    }

    private static void showNativeBanner(String adUnitId, Context context, LinearLayout adPlaceholder, RelativeLayout container){
        if (adUnitId.equals("")) return;

        final int layoutId = R.layout.native_ad_list_item;
        final Map<String, Object> localExtras = new HashMap<>();
        // Passed to the network adapters through setLocalExtras before the request is made.
        localExtras.put("native_banner", true);
        final AdapterHelper adapterHelper = new AdapterHelper(context,0,3);
        // The renderer binds the title, social-context text, icon, sponsored label, AdChoices
        // container and call-to-action views of native_ad_list_item.
        FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(new FacebookAdRenderer.FacebookViewBinder.Builder(layoutId)
                    .titleId(R.id.native_ad_title).textId(R.id.native_ad_social_context).adIconViewId(R.id.native_icon_view)
                    .sponsoredNameId(R.id.native_ad_sponsored_label).adChoicesRelativeLayoutId(R.id.ad_choices_container).callToActionId(R.id.native_ad_call_to_action).build());

        MoPubNative.MoPubNativeNetworkListener listener = new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(@NonNull NativeAd nativeAd) {
                // The flag is set before the view is built, and in onNativeFail as well, so it
                // only records that the request ended.
                SplashActivity.isNativeLoaded = true;
                // Create a NativeAdView
                View nativeAdView = adapterHelper.getAdView(null,adPlaceholder,nativeAd,new ViewBinder.Builder(0).build());
                // A view is added on every successful load, so repeated calls stack more views in the
                // container.
                container.addView(nativeAdView);
            }

            // Problem loading native ad
            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                // Nothing is added on failure, so the container keeps whatever it already held.
                SplashActivity.isNativeLoaded = true;
                Log.e("mopubNative", errorCode.toString());
            }
        };
        MoPubNative moPubNative = new MoPubNative(context, adUnitId, listener);
        // Load local extras into mopub
        moPubNative.setLocalExtras(localExtras);
        // Register the Facebook ad renderer created above
        moPubNative.registerAdRenderer(facebookAdRenderer);
        // Start your request
        moPubNative.makeRequest();
    }

    public static void loadInter(String adUnitId, Context context,Activity activity
        , String vungle, String iron, String inmobi) {
        if (adUnitId.equals("")) return;
        // The Activity is passed on so initInter can build the interstitial once the SDK is ready.
        if (!isInitialized)
            mopubSdkInit(context,activity,adUnitId,vungle,iron,inmobi,"interstitial");
        else
            initInter(activity,adUnitId);
    }

    private static void initInter(Activity activity, String adUnitId){
        if (adUnitId.equals("")) return;
        // Stored in FirstActivity's static field, where showInter looks for it; each call replaces
        // the earlier interstitial.
        FirstActivity.mInterstitial = new MoPubInterstitial(activity, adUnitId);
        FirstActivity.mInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                SplashActivity.isInterLoaded = true;
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                SplashActivity.isInterLoaded = true;
                Log.i("mopubInter",errorCode.toString());
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                // Dismissal is the only callback here that moves on, using the activity passed to
                // loadInter.
                SplashActivity.nextScreen(activity);
            }
        });
        FirstActivity.mInterstitial.load();
    }

    public static void showInter(Activity activity){
        // isReady is checked as well as null because the field is set as soon as loading starts,
        // before any ad has arrived.
        if (FirstActivity.mInterstitial != null && FirstActivity.mInterstitial.isReady()) {
            FirstActivity.mInterstitial.show();
        } else {
            // Nothing ready to show, so go straight on rather than wait.
            SplashActivity.nextScreen(activity);
            Log.i("mopubInter","Interstitial is not ready!");
        }
    }

    public static void loadReward(String adUnitId, Context context,Activity activity
        , String vungle, String iron, String inmobi){
        if (adUnitId.equals("")) return;
        if(!isInitialized)
        mopubSdkInit(context,activity,adUnitId,vungle,iron,inmobi,"rewarded");
        else
        initReward(adUnitId,activity);
    }
    private static void initReward(String adUnitId, Activity activity) {
        if (adUnitId.equals("")) return;
        // The load is keyed by ad unit id; showReward later asks hasRewardedAd with the same id.
        MoPubRewardedAds.loadRewardedAd(adUnitId);
        // Set through a static call on MoPubRewardedAds rather than on one ad, so each callback
        // receives the ad unit id as a parameter.
        MoPubRewardedAds.setRewardedAdListener(new MoPubRewardedAdListener() {
            @Override
            public void onRewardedAdLoadSuccess(@NonNull String adUnitId) {
                SplashActivity.isRewardLoaded = true;
            }

            @Override
            public void onRewardedAdLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                Log.e("mopubReward",errorCode.toString());
                SplashActivity.isRewardLoaded = true;
            }

            @Override
            public void onRewardedAdStarted(@NonNull String adUnitId) {
            }

            @Override
            public void onRewardedAdShowError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                // No close follows a failed show, so the app moves on from here.
                SplashActivity.nextScreen(activity);
            }

            @Override
            public void onRewardedAdClicked(@NonNull String adUnitId) {
            }

            @Override
            public void onRewardedAdClosed(@NonNull String adUnitId) {
                // Closing the ad moves on, like the show-error path above.
                SplashActivity.nextScreen(activity);
            }

            @Override
            public void onRewardedAdCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
            }
        });

    }

    public static void showReward(String adUnitId, Activity activity){
        // The rewarded ad is looked up by id, so the id used to load it must be passed here too.
        if (adUnitId.equals("")) return;
        if (MoPubRewardedAds.hasRewardedAd(adUnitId)) {
            MoPubRewardedAds.showRewardedAd(adUnitId);
        } else {
            SplashActivity.nextScreen(activity);
            Log.i("mopubReward", "Rewarded video is not ready!");
        }
    }

    // SDK initialization
    private static void mopubSdkInit(Context context, Activity activity, String adUnitId, String vungle, String iron, String inmobi, final String placement) {
        // An empty id returns before anything is built, since the id is what the SdkConfiguration
        // is created with.
        if (adUnitId.equals("")) return;
        // Still false while an init is pending, so a second caller builds its own configuration
        // and queues its listener through initializeSdk.
        if (!isInitialized) {
            // Each mediated network's id from the caller is stored under its own key: appId for
            // Vungle, applicationKey for ironSource, accountid for InMobi.
            Map<String, String> vungleConfiguration = new HashMap<>();
            vungleConfiguration.put("appId", vungle);

            Map<String, String> ironConfiguration = new HashMap<>();
            ironConfiguration.put("applicationKey", iron);

            Map<String, String> inmobiConfiguration = new HashMap<>();
            inmobiConfiguration.put("accountid", inmobi);

            SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(adUnitId);
            configBuilder.withMediatedNetworkConfiguration(VungleAdapterConfiguration.class.getName(), vungleConfiguration);
            configBuilder.withMediatedNetworkConfiguration(IronSourceAdapterConfiguration.class.getName(), ironConfiguration);
            // InMobi is both added as an additional network and given a configuration; Vungle and
            // ironSource only get a configuration.
            configBuilder.withAdditionalNetwork(InMobiAdapterConfiguration.class.getName());
            configBuilder.withMediatedNetworkConfiguration(InMobiAdapterConfiguration.class.getName(), inmobiConfiguration);

            // Only the configuration of the first caller while init is pending reaches MoPub;
            // later callers' configurations stop in initializeSdk, and only their listeners run.
            initializeSdk(context, configBuilder.build(), new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    // Set before dispatching, so loads made from now on skip init and call the
                    // show or init methods directly.
                    isInitialized = true;
                    // Only interstitial and rewarded placements start a load here; any other value
                    // just marks the SDK ready.
                    switch (placement) {
                        case "interstitial":
                            initInter(activity, adUnitId);
                            break;
                        case "rewarded":
                            initReward(adUnitId,activity);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Starts the SDK for the first caller only; each caller's listener runs once it has finished.
     */
    private static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        // Example: a banner load and then an interstitial load before init ends make a list of
        // two; only the first call reaches MoPub.initializeSdk, and its callback runs both
        // listeners, loading the banner and then the interstitial.
        initListeners.add(listener);
        // A size above one means a start is already under way, so this listener waits in the list.
        if (initListeners.size() > 1) return;
        MoPub.initializeSdk(context, configuration, new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                // Copied and cleared before the loop, so the list is empty while listeners run,
                // and one that queues a new init adds to a fresh list instead of changing the list
                // being walked.
                List<SdkInitializationListener> waiting = new ArrayList<>(initListeners);
                initListeners.clear();
                for (SdkInitializationListener each : waiting) each.onInitializationFinished();
            }
        });
    }

    /**
     * Banner form of the init path: it builds the same configuration, and its listener loads the
     * banner into bannerView once the SDK is ready.
     */
    public static void mopubSdkInit(Context context, String adUnitId, MoPubView bannerView, String vungle, String iron, String inmobi, final String placement) {
        if (adUnitId.equals("")) return;
        if (!isInitialized) {
            Map<String, String> vungleConfiguration = new HashMap<>();
            vungleConfiguration.put("appId", vungle);

            Map<String, String> ironConfiguration = new HashMap<>();
            ironConfiguration.put("applicationKey", iron);

            Map<String, String> inmobiConfiguration = new HashMap<>();
            inmobiConfiguration.put("accountid", inmobi);

            SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(adUnitId);
            configBuilder.withMediatedNetworkConfiguration(VungleAdapterConfiguration.class.getName(), vungleConfiguration);
            configBuilder.withMediatedNetworkConfiguration(IronSourceAdapterConfiguration.class.getName(), ironConfiguration);
            configBuilder.withAdditionalNetwork(InMobiAdapterConfiguration.class.getName());
            configBuilder.withMediatedNetworkConfiguration(InMobiAdapterConfiguration.class.getName(), inmobiConfiguration);

            initializeSdk(context, configBuilder.build(), new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    isInitialized = true;
                    // Any placement other than "banner" only marks the SDK ready and loads
                    // nothing.
                    if(placement.equals("banner"))
                        showBanner(adUnitId,bannerView);
                }
            });
        }
    }

    /**
     * Native form of the init path: the listener keeps the placeholder and container until init
     * ends, then showNativeBanner builds the ad into them.
     */
    public static void mopubSdkInit(Context context, String adUnitId, String vungle, String iron, String inmobi, LinearLayout adPlaceholder, RelativeLayout container, final String placement) {
        if (adUnitId.equals("")) return;
        if (!isInitialized) {
            Map<String, String> vungleConfiguration = new HashMap<>();
            vungleConfiguration.put("appId", vungle);

            Map<String, String> ironConfiguration = new HashMap<>();
            ironConfiguration.put("applicationKey", iron);

            Map<String, String> inmobiConfiguration = new HashMap<>();
            inmobiConfiguration.put("accountid", inmobi);

            SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(adUnitId);
            configBuilder.withMediatedNetworkConfiguration(VungleAdapterConfiguration.class.getName(), vungleConfiguration);
            configBuilder.withMediatedNetworkConfiguration(IronSourceAdapterConfiguration.class.getName(), ironConfiguration);
            configBuilder.withAdditionalNetwork(InMobiAdapterConfiguration.class.getName());
            configBuilder.withMediatedNetworkConfiguration(InMobiAdapterConfiguration.class.getName(), inmobiConfiguration);

            initializeSdk(context, configBuilder.build(), new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    isInitialized = true;
                    if(placement.equals("native"))
                        showNativeBanner(adUnitId,context,adPlaceholder,container);
                }
            });
        }
    }
}
