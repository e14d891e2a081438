/*
 * Start screen after FirstActivity: it loads a banner, a native banner and an interstitial through
 * SplashActivity, now or after 5 seconds if the ad config is not loaded. The start button calls
 * SplashActivity.showInter, share opens a chooser with a store link, and the promo image opens the
 * customAds URL in a Custom Tab. It records "UnlockActivity" as the next screen, and back starts
 * FirstActivity again.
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

public class MainActivity extends AppCompatActivity {

    private Context context;
    private MoPubView moPubView = null;
    private RelativeLayout bannerView = null;
    private Activity activity;
    private RelativeLayout loadingScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps screenshots and recent-apps previews of this window blank.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_main);

        // FirstActivity sets "MainActivity" before this screen, and this step advances the shared
        // name to the screen after it.
        FirstActivity.nextScreen = "UnlockActivity";

        activity = this;
        context = getApplicationContext();
        loadingScreen = findViewById(R.id.loadingScreen);

        // Without the ad config, wait 5 seconds before trying the banner, native banner and
        // interstitial once.
        if (!SplashActivity.isJsonLoaded) {
            // The delayed runnable holds this Activity and context until it runs 5000 ms later on
            // the main thread.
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

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No activity is started here, so the handler depends on SplashActivity.showInter
                // for any move onward.
                SplashActivity.showInter(activity);
            }
        });

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception while building or launching the share intent is caught and only
                // printed, so a failed share leaves the user on this screen.
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    // The package name makes the link point at this app's own store page, for
                    // example id=com.evlenor.getthd, and the two trailing newlines end the
                    // message.
                    String shareMessage = "Hey check out this app: https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    // createChooser shows the app picker on every share instead of reusing a
                    // default app.
                    startActivity(Intent.createChooser(sendIntent, "Choose app"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.customAds).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                // Opens the customAds URL in a Custom Tab built fresh for each tap.
                customTabsIntent.launchUrl(MainActivity.this, Uri.parse(getString(R.string.customAds)));
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back starts a new FirstActivity rather than popping the back stack.
        startActivity(new Intent(this, FirstActivity.class));
    }

    /**
     * Returns early without the config. Otherwise it passes the view matching bannerAdvert to a
     * loadBanner overload and ignores unknown values.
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
     * A native banner is only loaded for "mopub", and nativeAdvert must be non-null once
     * isJsonLoaded is true.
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
