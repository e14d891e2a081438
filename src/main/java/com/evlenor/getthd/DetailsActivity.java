/*
 * Shows the text for the item picked on ListActivity, with a random promo image above it. It
 * builds the resource name "desc_" plus the shared ListActivity.position and puts that string in a
 * scrollable TextView. It then loads a banner, a native banner and a rewarded ad through
 * SplashActivity's static helpers, either at once or after a 5-second delay when
 * SplashActivity.isJsonLoaded is still false. Back starts ListActivity again.
 */
package com.evlenor.getthd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mopub.mobileads.MoPubView;

public class DetailsActivity extends AppCompatActivity {

    private Context context;
    private MoPubView moPubView = null;
    private RelativeLayout bannerView = null;
    private Activity activity;
    private RelativeLayout loadingScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and blanks it in the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_details);

        int[] customAdImages = {R.drawable.custom_ic_1, R.drawable.custom_ic_2, R.drawable.custom_ic_3, R.drawable.custom_ic_4, R.drawable.custom_ic_5};
        // Math.random() is in [0, 1), so the index is 0 to 4, for example 0.73 * 5 = 3.65, cast to
        // 3, selects custom_ic_4.
        int randomInt = (int) (Math.random() * customAdImages.length);
        ImageView imageView = findViewById(R.id.customAds);
        imageView.setImageResource(customAdImages[randomInt]);


        // position is 1 by default and only the four list buttons change it, so a tap on the third
        // title gives "desc_3". If no string has that name, getIdentifier returns 0 and getString
        // throws.
        String descName = "desc_" + ListActivity.position;
        int resID = getResources().getIdentifier(descName, "string", getPackageName());

        TextView text = findViewById(R.id.text_content);
        text.setMovementMethod(new ScrollingMovementMethod());
        text.setText(getString(resID));

        // Clearing the shared name marks that no further screen follows this one, while each
        // earlier screen writes its successor here.
        FirstActivity.nextScreen = "";

        activity = this;
        // Ad loaders get the application context, and the Activity is kept separately for helpers
        // that need one.
        context = getApplicationContext();
        loadingScreen = findViewById(R.id.loadingScreen);

        // If the ad config has not loaded, wait 5 seconds and try once. prepareBanner still
        // returns early if it is not loaded by then.
        if (!SplashActivity.isJsonLoaded) {
            // The Handler is bound to the main looper, so the runnable runs on the UI thread 5000
            // ms later, even if the user has already left this screen.
            new Handler().postDelayed(new Runnable() {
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
    }

    @Override
    public void onBackPressed() {
        // A new ListActivity is started instead of finishing this one, so this instance stays on
        // the back stack.
        startActivity(new Intent(this, ListActivity.class));
    }

    /**
     * The loader overload depends on bannerAdvert: "mopub" passes the MoPubView with bannerView
     * still null, "admob" passes the layout with moPubView null, and "unity" uses the overload
     * taking the Activity. Any other value loads no banner.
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

    private void prepareNativeBanner() {
        if (!SplashActivity.isJsonLoaded) {
            return;
        }
        // nativeAdvert must be non-null here, and a native banner is only loaded into ad_lay and
        // native_banner_view for "mopub".
        if (SplashActivity.nativeAdvert.equals("mopub")) {
            LinearLayout ad_lay = findViewById(R.id.ad_lay);
            RelativeLayout native_banner_view = findViewById(R.id.native_banner_view);
            SplashActivity.loadNativeBanner(context,ad_lay,native_banner_view);
        }
    }

}
