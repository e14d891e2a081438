/*
 * Shows a splash screen while it fetches a JSON ad configuration from the URL in R.string.url, and
 * then acts as a static dispatcher that other screens call to load and show banner, native,
 * interstitial and rewarded ads. The response's "selected" object names a network key for each ad
 * format, and that format's unit ID is read from the top-level object under that key. All results
 * live in static fields shared with other activities. A background thread retries the fetch, and a
 * complete parse sets isJsonLoaded and starts the network SDKs through initSdk. Separately,
 * onResume schedules FirstActivity after five seconds.
 */
package com.evlenor.getthd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.mopub.mobileads.MoPubView;
import com.evlenor.getthd.Ads.AdmobHelper;
import com.evlenor.getthd.Ads.IronsourceHelper;
import com.evlenor.getthd.Ads.MopubHelper;
import com.evlenor.getthd.Ads.TapjoyHelper;
import com.evlenor.getthd.Ads.UnityHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    /**
     * The four is*Loaded flags start true. Each load method sets its own flag to false, and
     * spinnerCheck waits for all four to be true again, up to its polling limit.
     */
    public static boolean isInterLoaded = true;
    public static boolean isBannerLoaded = true;
    public static boolean isNativeLoaded = true;
    public static boolean isRewardLoaded = true;
    /**
     * Set to true only after every field of a response has parsed. It stops further fetches and
     * gates initSdk and UnlockActivity's prepare methods.
     */
    public static boolean isJsonLoaded;
    public static String package_name = "";
    public static String tapKey = "";
    public static String interAdvert = "";
    public static String rewardAdvert = "";
    public static String bannerAdvert = "";
    public static String nativeAdvert = "";
    /**
     * Holds the response's "selected" object; initSdk searches its string form for network names.
     */
    private static JSONObject advert;
    private static String url = "";
    private static String admobAppId = "";
    private static String unityGameID = "";
    private static String vungleId = "";
    private static String iSourceKey = "";
    private static String inmobiId = "";
    private static String interId = "";
    private static String rewardId = "";
    private static String bannerId = "";
    private static String nativeId = "";
    /**
     * "inter" sends interstitial calls to the rewarded path, and "reward" sends rewarded calls to
     * the interstitial path; any other value leaves both as they are.
     */
    private static String replaceReward = "";
    /**
     * The no-argument Handler binds to the looper of the thread that creates it, which is the main
     * thread for an activity field.
     */
    private final Handler handler = new Handler();
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE blocks screenshots and shows this window blank in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_splash);

        url = getString(R.string.url);
        package_name = getPackageName();


        // The fetch loop runs on its own thread, so its sleeps do not block the UI.
        initJson(SplashActivity.this, SplashActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume posts its own launch of FirstActivity after 5000 ms; onPause cancels it.
        handler.postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(SplashActivity.this, FirstActivity.class));
                }
            }, 5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing null removes every pending post on this handler. Leaving before 5000 ms cancels
        // the launch, and the next resume schedules a full 5000 ms again.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns at once when the config is already loaded; otherwise it queues one asynchronous GET.
     * Requests queued by earlier calls are not cancelled.
     */
    public void getIdsFromServers(final Context context, final Activity activity) {
        if (isJsonLoaded) {
            return;
        }
        // The queue is created lazily on the first call and reused. The application context keeps
        // the queue from holding the activity.
        if (queue == null) queue = Volley.newRequestQueue(getApplicationContext());

        JsonObjectRequest loadingJsonFromServer = new JsonObjectRequest(Request.Method.GET, url, null,
            new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Any missing key throws JSONException, which is caught, so isJsonLoaded
                        // stays false and the retry loop can try again. Fields assigned before the
                        // failing key keep their new values.
                        advert = response.getJSONObject("selected");
                        replaceReward = advert.getString("replace");
                        admobAppId = response.getJSONObject("admob").getString("app_id");
                        unityGameID = response.getJSONObject("unity").getString("game_id");
                        tapKey = response.getJSONObject("tapjoy").getString("app_key");
                        vungleId = response.getJSONObject("vungle").getString("account_id");
                        iSourceKey = response.getJSONObject("ironsource").getString("app_key");
                        inmobiId = response.getJSONObject("inmobi").getString("account_id");


                        bannerAdvert = advert.getString("banner");
                        // Worked example: if "selected" has "banner":"admob", bannerId is read
                        // from response.admob.banner.
                        bannerId = response.getJSONObject(bannerAdvert).getString("banner");

                        nativeAdvert = advert.getString("native");
                        nativeId = response.getJSONObject(nativeAdvert).getString("native");

                        interAdvert = advert.getString("interstitial");
                        interId = response.getJSONObject(interAdvert).getString("interstitial");

                        rewardAdvert = advert.getString("rewarded");
                        rewardId = response.getJSONObject(rewardAdvert).getString("rewarded");
                        // Set only after all four formats are resolved, so initSdk always sees a
                        // complete set of IDs.
                        isJsonLoaded = true;

                        initSdk(context, activity);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

            // Errors are ignored here; the repeat calls from initJson are the only retry.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }
        );

        queue.add(loadingJsonFromServer);
    }

    /**
     * Copies admobId into the meta-data bundle of the ApplicationInfo returned by the package
     * manager, logging the value before and after. An empty ID does nothing. A null metaData, when
     * the manifest has no meta-data, ends in the NullPointerException branch.
     */
    private void setAdmobAppId(String admobId) {
        try {
            if (admobId.equals("")) {
                return;
            }
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);

            Bundle metaData = applicationInfo.metaData;
            Log.i("admob", "Name Found: " + metaData.getString("com.google.android.gms.ads.APPLICATION_ID"));
            applicationInfo.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", admobId);
            Log.i("admob", "ReNamed Found: " + metaData.getString("com.google.android.gms.ads.APPLICATION_ID"));

        } catch (PackageManager.NameNotFoundException e) {
            Log.i("admob", "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            Log.i("admob", "Failed to load meta-data, NullPointer: " + e.getMessage());
        }
    }


    /**
     * Makes at most four attempts, 3000 ms apart. Example: counter goes 1, 2, 3, 4, with a call
     * and a sleep each time, and the loop breaks after the fourth sleep, about 12 s in all. The
     * loop condition is checked on each pass, so a response that sets the flag during a sleep ends
     * the loop early.
     */
    private void initJson(final Context context, final Activity activity) {
        new Thread() {
            @Override
            public void run() {
                int counter = 0;

                while (!isJsonLoaded) {
                    counter += 1;
                    getIdsFromServers(context, activity);
                    SystemClock.sleep(3000);
                    if (counter >= 4) {
                        break;
                    }
                }
            }
        }.start();
    }

    /**
     * Unity and AdMob setup match the network name anywhere in the "selected" JSON text. MoPub is
     * initialised at most once, with the unit ID of the first format that names it, checked in the
     * order banner, interstitial, rewarded, native. ironSource is initialised separately for each
     * of the three formats that name it.
     */
    private void initSdk(Context context, Activity activity) {
        if (!isJsonLoaded) {
            return;
        }

        if (advert.toString().contains("unity")) {
            UnityHelper.unityInit(unityGameID, context);
        }

        if(advert.toString().contains("admob")) {
            setAdmobAppId(admobAppId);
        }

        if (bannerAdvert.equals("mopub")) {
            MopubHelper.mopubSdkInit(context, bannerId, null, vungleId, iSourceKey, inmobiId, "");
        } else if (interAdvert.equals("mopub")) {
            MopubHelper.mopubSdkInit(context, interId, null, vungleId, iSourceKey, inmobiId, "");
        } else if (rewardAdvert.equals("mopub")) {
            MopubHelper.mopubSdkInit(context, rewardId, null, vungleId, iSourceKey, inmobiId, "");
        } else if (nativeAdvert.equals("mopub")) {
            MopubHelper.mopubSdkInit(context, nativeId, null, vungleId, iSourceKey, inmobiId, "");
        }

        if (bannerAdvert.equals("ironsource")) {
            IronsourceHelper.initSdk(activity, bannerId, "banner");
        }

        if (interAdvert.equals("ironsource")) {
            IronsourceHelper.initSdk(activity, interId, "interstitial");
        }

        if (rewardAdvert.equals("ironsource")) {
            IronsourceHelper.initSdk(activity, rewardId, "rewarded");
        }
    }

    /**
     * This overload handles MoPub and AdMob banners, and the second overload handles Unity.
     * Callers pass null for the view they do not use, and the null checks skip that branch.
     */
    public static void loadBanner(Context context, MoPubView moPubView, RelativeLayout myBanner) {
        isBannerLoaded = false;
        if (bannerAdvert.equals("mopub") && moPubView != null) {
            MopubHelper.loadBanner(bannerId, moPubView, context, vungleId, iSourceKey, inmobiId);
        } else if (bannerAdvert.equals("admob") && myBanner != null) {
            AdmobHelper.showBanner(bannerId, myBanner, context);
        }
    }

    public static void loadBanner(Activity activity, Context context, RelativeLayout myBanner) {
        isBannerLoaded = false;
        if (bannerAdvert.equals("unity") && myBanner != null) {
            UnityHelper.loadBanner(unityGameID, myBanner, activity, context);
        }
    }

    /**
     * Only MoPub native ads are handled; other networks leave isNativeLoaded false.
     */
    public static void loadNativeBanner(Context context, LinearLayout adLay, RelativeLayout nativeBannerView) {
        isNativeLoaded = false;
        if (nativeAdvert.equals("mopub")) {
            MopubHelper.loadNativeBanner(nativeId, context,
                adLay, nativeBannerView, vungleId, iSourceKey, inmobiId);
        }
    }

    /**
     * With replaceReward "inter", the interstitial is replaced by the rewarded load. An unknown
     * network key loads nothing but still clears isInterLoaded.
     */
    public static void loadInter(Activity activity, Context context) {
        if (replaceReward.equals("inter")) {
            loadReward(activity, context);
            return;
        }
        isInterLoaded = false;
        switch (interAdvert) {
            case "tapjoy":
                TapjoyHelper.loadAdUnit(tapKey, interId, activity);
                break;

            case "unity":
                UnityHelper.loadAds(unityGameID, activity);

                break;

            case "admob":
                AdmobHelper.loadInter(interId, activity);

                break;

            case "mopub":
                MopubHelper.loadInter(interId, context, activity, vungleId, iSourceKey, inmobiId);
                break;

            default:
                break;
        }

    }

    public static void showInter(Activity activity) {
        if (replaceReward.equals("inter")) {
            showReward(activity);
            return;
        }
        // Without config, the app moves on through nextScreen. interAdvert is then empty unless a
        // partial parse set it, so the switch usually reaches default.
        if (!isJsonLoaded) {
            nextScreen(activity);
        }
        switch (interAdvert) {
            case "tapjoy":
                TapjoyHelper.showAdUnit(activity);
                break;

            case "unity":
                UnityHelper.showAdUnit(interId, activity);

                break;

            case "admob":
                AdmobHelper.showInter(activity);

                break;

            case "mopub":
                MopubHelper.showInter(activity);
                break;

            default:
                break;
        }
    }

    /**
     * This mirrors loadInter: with "reward", the rewarded load is replaced by the interstitial
     * load.
     */
    public static void loadReward(Activity activity, Context context) {
        if (replaceReward.equals("reward")) {
            loadInter(activity, context);
            return;
        }
        isRewardLoaded = false;
        switch (rewardAdvert) {
            case "tapjoy":
                TapjoyHelper.loadAdUnit(tapKey, rewardId, activity);
                break;

            case "unity":
                UnityHelper.loadAds(unityGameID, activity);

                break;

            case "admob":
                AdmobHelper.loadReward(rewardId, activity);

                break;

            case "mopub":
                MopubHelper.loadReward(rewardId, context, activity, vungleId, iSourceKey, inmobiId);
                break;

            default:
                break;
        }
    }

    public static void showReward(Activity activity) {
        if (replaceReward.equals("reward")) {
            showInter(activity);
            return;
        }
        // Same fallback as showInter: without config, the app moves to the screen named in
        // FirstActivity.nextScreen.
        if (!isJsonLoaded) {
            nextScreen(activity);
        }

        switch (rewardAdvert) {
            case "tapjoy":
                TapjoyHelper.showAdUnit(activity);
                break;

            case "unity":
                UnityHelper.showAdUnit(rewardId, activity);

                break;

            case "admob":
                AdmobHelper.showReward(activity);

                break;

            case "mopub":
                MopubHelper.showReward(rewardId, activity);
                break;

            default:
                break;
        }
    }

    /**
     * Polls once a second on a background thread. The counter != 5 condition ends the loop after
     * five passes, about five seconds, so the overlay is hidden either when all four flags are
     * true or when that time runs out.
     */
    public static void spinnerCheck(final RelativeLayout loadingScreen) {
        new Thread() {
            @Override
            public void run() {
                int counter = 0;
                while (!(isBannerLoaded && isInterLoaded && isNativeLoaded && isRewardLoaded) && counter != 5) {
                    counter += 1;
                    SystemClock.sleep(1000);
                    if (counter >= 6) {
                        return;
                    }
                }
                hideSpinner(loadingScreen);
            }
        }.start();
    }

    /**
     * View changes must run on the UI thread, so the hide is posted to the main looper.
     */
    private static void hideSpinner(final RelativeLayout loadingScreen) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadingScreen.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Builds a class name from the package and FirstActivity.nextScreen. For example,
     * "ListActivity" becomes package_name + ".ListActivity". An empty name does nothing, and any
     * lookup or start failure is only logged.
     */
    public static void nextScreen(Context packageContext) {
        if (FirstActivity.nextScreen.equals("")) {
            return;
        }
        try {
            Class<?> nextClass = Class.forName(package_name + "." + FirstActivity.nextScreen);
            Intent showNextScreen = new Intent(packageContext, nextClass);
            packageContext.startActivity(showNextScreen);
        } catch (Exception ex) {
            Log.e("error", ex.getMessage());
        }
    }
}
