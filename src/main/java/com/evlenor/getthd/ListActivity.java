/*
 * Menu of four titles: each title button stores its number in the static position, which
 * DetailsActivity reads to pick desc_N, then calls SplashActivity.showInter. Five promo images all
 * open the same customAds URL, the menu button opens MainActivity, and rate-us opens the store
 * listing. Banner, native banner and interstitial load as on the other screens, immediately or
 * after 5 seconds. It records "DetailsActivity" as the next screen, and back starts
 * UnlockActivity.
 */
package com.evlenor.getthd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.mopub.mobileads.MoPubView;

public class ListActivity extends AppCompatActivity {

    private Context context;
    private MoPubView moPubView = null;
    private RelativeLayout bannerView = null;
    /**
     * Shared with DetailsActivity through this static field, so it keeps its value across screens
     * within the process. It starts at 1 and the buttons here only set 1 to 4.
     */
    public static int position = 1;
    private Activity activity;
    private RelativeLayout loadingScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen previews of this list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_list);

        // Set during onCreate, before any title can be tapped and showInter called.
        FirstActivity.nextScreen = "DetailsActivity";

        activity = this;
        context = getApplicationContext();
        loadingScreen = findViewById(R.id.loadingScreen);

        // If the ad config has not loaded yet, delay 5 seconds and retry the banner, native banner
        // and interstitial.
        if (!SplashActivity.isJsonLoaded) {
            // Runs once on the main thread after 5000 ms, and the prepare methods return early if
            // the config is still missing then.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    prepareBanner();
                    prepareNativeBanner();
                    SplashActivity.loadInter(activity, context);
                    SplashActivity.spinnerCheck(loadingScreen);
                }
            }, 5000);
        } else {
            prepareBanner();
            prepareNativeBanner();
            SplashActivity.loadInter(activity, context);
            SplashActivity.spinnerCheck(loadingScreen);
        }

        findViewById(R.id.btn_title_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is stored before showInter runs, so DetailsActivity finds the chosen
                // title however showInter proceeds. Tapping title 2 makes DetailsActivity load
                // "desc_2".
                position = 1;
                SplashActivity.showInter(activity);
            }
        });
        findViewById(R.id.btn_title_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = 2;
                SplashActivity.showInter(activity);
            }
        });
        findViewById(R.id.btn_title_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = 3;
                SplashActivity.showInter(activity);
            }
        });
        findViewById(R.id.btn_title_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = 4;
                SplashActivity.showInter(activity);
            }
        });

        // All five promo images open the same URL, each building its own Custom Tab per tap.
        findViewById(R.id.iv_custom1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                customTabsIntent.launchUrl(ListActivity.this, Uri.parse(getString(R.string.customAds)));
            }
        });
        findViewById(R.id.iv_custom2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                customTabsIntent.launchUrl(ListActivity.this, Uri.parse(getString(R.string.customAds)));
            }
        });
        findViewById(R.id.iv_custom3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                customTabsIntent.launchUrl(ListActivity.this, Uri.parse(getString(R.string.customAds)));
            }
        });
        findViewById(R.id.iv_custom4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                customTabsIntent.launchUrl(ListActivity.this, Uri.parse(getString(R.string.customAds)));
            }
        });
        findViewById(R.id.iv_custom5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                customTabsIntent.launchUrl(ListActivity.this, Uri.parse(getString(R.string.customAds)));
            }
        });

        findViewById(R.id.menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu button starts a new MainActivity without finishing this screen.
                Intent myIntent = new Intent(ListActivity.this, MainActivity.class);
                startActivity(myIntent);
            }
        });

        findViewById(R.id.rateUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market: URI needs a store app. If none handles it,
                    // ActivityNotFoundException falls through to the https store page, whose own
                    // startActivity is not inside a try.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back starts UnlockActivity anew instead of popping this activity.
        startActivity(new Intent(this, UnlockActivity.class));
    }

    /**
     * Skipped until the config is loaded. "mopub" passes the MoPubView, "admob" the
     * RelativeLayout, "unity" the Activity overload, and unknown values do nothing.
     */
    private void prepareBanner() {
        if (!SplashActivity.isJsonLoaded) {
            return;
        }
        switch (SplashActivity.bannerAdvert) {
            case "mopub":
                moPubView = findViewById(R.id.adview);
                SplashActivity.loadBanner(context, moPubView, bannerView);
                break;
            case "admob":
                bannerView = findViewById(R.id.myBanner);
                SplashActivity.loadBanner(context, moPubView, bannerView);
                break;
            case "unity":
                bannerView = findViewById(R.id.myBanner);
                SplashActivity.loadBanner(activity, context, bannerView);
                break;
        }
    }

    /**
     * Only "mopub" has a native banner, loaded into the ad_lay container and native_banner_view.
     */
    private void prepareNativeBanner() {
        if (!SplashActivity.isJsonLoaded) {
            return;
        }
        if (SplashActivity.nativeAdvert.equals("mopub")) {
            LinearLayout ad_lay = findViewById(R.id.ad_lay);
            RelativeLayout native_banner_view = findViewById(R.id.native_banner_view);
            SplashActivity.loadNativeBanner(context,ad_lay,native_banner_view);
        }
    }
}
