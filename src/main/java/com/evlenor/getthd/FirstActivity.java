/*
 * First screen after the splash: it shows one of four promo images and loads a banner, a native
 * banner and an interstitial through SplashActivity. It loads them at once, or after 5 seconds if
 * the ad config is not loaded yet. The start button hands the Activity to
 * SplashActivity.showInter, and the promo image opens the customAds URL in a Custom Tab. It
 * records "MainActivity" in the shared nextScreen, and back starts SplashActivity again.
 */
package com.evlenor.getthd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

public class FirstActivity extends AppCompatActivity {

    private Context context;
    /**
     * Process-wide name of the screen meant to follow the current one. Each screen's onCreate
     * overwrites it: this one with "MainActivity", MainActivity with "UnlockActivity",
     * ListActivity with "DetailsActivity", and DetailsActivity clears it to "".
     */
    public static String nextScreen = "";
    private MoPubView moPubView = null;
    private RelativeLayout bannerView = null;
    public static MoPubInterstitial mInterstitial;
    private Activity activity;
    private RelativeLayout loadingScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_first);

        int[] customAdImages = {R.drawable.image01, R.drawable.image02, R.drawable.image03, R.drawable.image04};
        // With four images, for example 0.99 * 4 = 3.96, cast to 3, picks image04.
        int randomInt = (int) (Math.random() * customAdImages.length);
        ImageView imageView = findViewById(R.id.customAds);
        imageView.setImageResource(customAdImages[randomInt]);

        // Written in onCreate before any ad is loaded or shown, so the value is in place before
        // the start button can be tapped.
        nextScreen = "MainActivity";
        activity = this;
        context = getApplicationContext();
        loadingScreen = findViewById(R.id.loadingScreen);

        // With no ad config yet, wait 5 seconds and retry the banner, native banner and
        // interstitial.
        if (!SplashActivity.isJsonLoaded) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Unlike DetailsActivity, this screen preloads an interstitial rather than a
                    // rewarded ad, for the start button to show.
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

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The handler starts no activity itself, and any move onward happens inside
                // SplashActivity.showInter.
                SplashActivity.showInter(activity);
            }
        });

        findViewById(R.id.customAds).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh Custom Tab is built on each tap, and the URL comes from the customAds
                // string resource.
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                customTabsIntent.launchUrl(FirstActivity.this, Uri.parse(getString(R.string.customAds)));
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back starts SplashActivity as a new activity rather than returning down the back stack.
        startActivity(new Intent(this, SplashActivity.class));
    }

    /**
     * Does nothing until isJsonLoaded is true. The view passed depends on bannerAdvert, and the
     * field left null is passed along for "mopub" and "admob".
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
     * Only the "mopub" value loads a native banner, and nativeAdvert must not be null once the
     * config is loaded.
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
