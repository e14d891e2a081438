/*
 * Shows the unlock screen. It points FirstActivity.nextScreen at ListActivity, loads the
 * configured banner, native banner and rewarded ad through SplashActivity's static methods, and
 * the unlock button shows that rewarded ad. Two other buttons open R.string.customAds in a Custom
 * Tab, and Back opens MainActivity.
 */
package com.evlenor.getthd;

import android.app.Activity;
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

public class UnlockActivity extends AppCompatActivity {

    private MoPubView moPubView = null;
    private RelativeLayout bannerView = null;
    private Activity activity;
    private Context context;
    private RelativeLayout loadingScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_unlock);
        // Set before any ad is shown, because SplashActivity.showReward falls back to nextScreen,
        // which resolves this name.
        FirstActivity.nextScreen = "ListActivity";
        activity = this;
        // The application context is passed to the ad helpers, while activity is kept for calls
        // that need an Activity.
        context = getApplicationContext();

        // This overlay stays visible until SplashActivity.spinnerCheck hides it.
        loadingScreen = findViewById(R.id.loadingScreen);

        // Without config, the 5000 ms delay gives SplashActivity's fetch time to finish;
        // prepareBanner still returns early if it has not. Both branches load the rewarded ad
        // that the unlock button shows.
        if (!SplashActivity.isJsonLoaded) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    prepareBanner();
                    prepareNativeBanner();
                    SplashActivity.loadReward(activity, context);
                    SplashActivity.spinnerCheck(loadingScreen);
                }
            }, 5000);
        } else {
            prepareBanner();
            prepareNativeBanner();
            SplashActivity.loadReward(activity, context);
            SplashActivity.spinnerCheck(loadingScreen);
        }

        findViewById(R.id.unlockBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SplashActivity.showReward(activity);
            }
        });

        findViewById(R.id.customAds).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both custom-ad buttons open the same R.string.customAds address.
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                customTabsIntent.launchUrl(UnlockActivity.this, Uri.parse(getString(R.string.customAds)));
            }
        });

        findViewById(R.id.customAds2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                customTabsIntent.launchUrl(UnlockActivity.this, Uri.parse(getString(R.string.customAds)));
            }
        });

    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished and stays on the back stack under
        // MainActivity.
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Picks the view for the configured network: myBanner for AdMob and Unity, adview for MoPub.
     * The unused view argument stays null so loadBanner skips the wrong branch. An unknown network
     * loads nothing and leaves isBannerLoaded as it was.
     */
    private void prepareBanner() {
        if (!SplashActivity.isJsonLoaded) {
            return;
        }

        switch (SplashActivity.bannerAdvert) {
            case "admob":
                bannerView = findViewById(R.id.myBanner);
                SplashActivity.loadBanner(context, moPubView, bannerView);
                break;

            case "mopub":
                moPubView = findViewById(R.id.adview);
                SplashActivity.loadBanner(context, moPubView, bannerView);
                break;

            case "unity":
                bannerView = findViewById(R.id.myBanner);
                SplashActivity.loadBanner(activity, context, bannerView);
                break;

            default:
                break;
        }
    }

    /**
     * Only MoPub supplies native banners; for any other network, isNativeLoaded is left as it was,
     * so spinnerCheck is not held up by it.
     */
    private void prepareNativeBanner() {
        if (!SplashActivity.isJsonLoaded) {
            return;
        }
        if (SplashActivity.nativeAdvert.equals("mopub")) {
            LinearLayout adLay = findViewById(R.id.ad_lay);
            RelativeLayout nativeBannerView = findViewById(R.id.native_banner_view);
            SplashActivity.loadNativeBanner(context, adLay, nativeBannerView);
        }
    }
}
