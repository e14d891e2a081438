/*
 * Robolectric tests that run the app from its launcher activity against ServedHost's local config
 * server, one behaviour per test. Each test first edits the served config with select or config.
 * It then calls launch, launchToFirst or open to start a screen, and moves the main looper's clock
 * with settle. It checks the screen reached, the request counter, SplashActivity's static flags
 * and how many log lines the SDK stubs wrote (counted by prefix with logged). Config edits have to
 * come before launch, because the server writes the config out on each request.
 */
package com.evlenor.getthd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest extends ServedHost {

    @Test
    public void startLoadsTheConfigAndInitialisesTheSelectedSdks() throws Exception {
        // A non-default pick for two formats, so the init lines below show that SDK setup follows
        // the selected networks.
        select("interstitial", "ironsource");
        select("rewarded", "unity");
        // Counted before launch(), so AppsFlyer and Audience Network are set up before any
        // activity starts and before any config arrives.
        assertEquals(1, logged("AppsFlyer", "init with dev key " + app.getString(R.string.appsflyer)));
        assertEquals(1, logged("AudienceNetwork", "initialized"));
        launch();
        // 4.9 s keeps SplashActivity just short of its 5 s hand-off, so the next 100 ms is what
        // moves it to FirstActivity.
        settle(4900);
        assertTrue(SplashActivity.isJsonLoaded);
        assertEquals(1, requests.get());
        assertEquals(1, logged("UnityAds", "initialize game 1111111"));
        // logged matches by prefix, so the count of 1 above would also match the test-mode line;
        // this zero shows the one match is the live init.
        assertEquals(0, logged("UnityAds", "initialize game 1111111 in test mode"));
        assertEquals(1, logged("admob", "ReNamed Found: ca-app-pub-1111111111111111~1111111111"));
        assertEquals(1, logged("MoPub", "initialize with ad unit mopub-native"));
        assertEquals(1, logged("IronSource", "init INTERSTITIAL with app key ironsource-interstitial"));
        assertEquals(SplashActivity.class, screen.getClass());
        settle(100);
        assertEquals(FirstActivity.class, screen.getClass());
    }

    @Test
    public void theSplashOpensTheFirstScreenOnceWhenTheUserLeavesAndComesBack() throws Exception {
        launch();
        settle(2000);
        // Runs the splash through a full leave-and-return cycle, which could schedule its hand-off
        // a second time.
        controller.pause().stop().restart().start().resume();
        // idleFor instead of settle leaves the started intents queued, so they can be counted:
        // exactly one, then none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(FirstActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aFailedRequestIsTriedAgain() throws Exception {
        // Requests 1 and 2 get a 500 and request 3 gets the config, so 7 s has to cover two
        // retries.
        failures = 2;
        launch();
        settle(7000);
        assertEquals(3, requests.get());
        assertTrue(SplashActivity.isJsonLoaded);
    }

    @Test
    public void aConfigThatLacksAKeyIsTriedFourTimesAndShowsGoStraightOn() throws Exception {
        // Without this key the app doesn't accept the config. It asks four times, leaves
        // isJsonLoaded false, and the screens still move on when tapped.
        config.remove("inmobi");
        launchToFirst();
        settle(10000);
        assertEquals(4, requests.get());
        assertFalse(SplashActivity.isJsonLoaded);
        tap("start");
        settle(100);
        assertEquals(MainActivity.class, screen.getClass());
    }

    @Test
    public void eachScreenLeadsThroughItsAdToTheNext() throws Exception {
        launchToFirst();
        ViewGroup nativeAd = screen.findViewById(R.id.native_banner_view);
        settle(1000);
        // The native ad is inflated as the first child of native_banner_view within a second of
        // FirstActivity opening.
        assertNotNull(nativeAd.getChildAt(0).findViewById(R.id.native_ad_title));
        tap("start");
        settle(1000);
        assertEquals(MainActivity.class, screen.getClass());
        tap("start");
        settle(1000);
        assertEquals(UnlockActivity.class, screen.getClass());
        tap("unlockBtn");
        settle(1000);
        assertEquals(ListActivity.class, screen.getClass());
        tap("btn_title_3");
        settle(1000);
        assertEquals(DetailsActivity.class, screen.getClass());
        assertEquals(app.getString(R.string.desc_3), ((TextView) screen.findViewById(R.id.text_content)).getText().toString());
        // Three of the four taps (start, start, btn_title_3) show an interstitial and unlockBtn
        // shows the rewarded ad, which is 3 Unity shows and 1 Tapjoy show with the file's
        // unchanged selection.
        assertEquals(3, logged("UnityAds", "shown: Interstitial_Android"));
        assertEquals(1, logged("Tapjoy", "shown: reward"));
    }

    @Test
    public void mopubLoadsMadeWhileItInitialisesAreRequestedOnceItHasFinished() throws Exception {
        select("banner", "mopub");
        select("interstitial", "mopub");
        launch();
        // Opens FirstActivity without the 5 s splash wait, so the MoPub loads are made while MoPub
        // is still initialising.
        open(new Intent(app, FirstActivity.class));
        settle(1500);
        assertEquals(1, logged("mopubBanner", "Loaded"));
        assertEquals(1, logged("MoPub", "native request"));
        assertEquals(1, logged("MoPub", "interstitial request"));
    }

    @Test
    public void replaceInterSendsInterstitialsToTheRewardedAd() throws Exception {
        select("rewarded", "admob");
        // With replace set to inter, the start tap's interstitial goes to the AdMob rewarded ad
        // and Unity shows nothing.
        select("replace", "inter");
        launchToFirst();
        settle(1000);
        tap("start");
        settle(1000);
        assertEquals(MainActivity.class, screen.getClass());
        assertEquals(1, logged("AdMob", "rewarded shown"));
        assertEquals(0, logged("UnityAds", "shown"));
    }

    @Test
    public void replaceRewardSendsRewardedAdsToTheInterstitial() throws Exception {
        select("interstitial", "admob");
        select("replace", "reward");
        launchToFirst();
        // Each tap comes 1 s after the last screen opened, so its ad has loaded. Two interstitials
        // plus the rewarded ad, sent to the interstitial, give 3 AdMob shows.
        for (String tap : new String[] {"start", "start", "unlockBtn"}) {
            settle(1000);
            tap(tap);
        }
        settle(1000);
        assertEquals(ListActivity.class, screen.getClass());
        assertEquals(3, logged("AdMob", "interstitial shown"));
        assertEquals(0, logged("Tapjoy", "shown"));
    }

    @Test
    public void theLoadingScreenHidesOnceTheAdsHaveLoaded() throws Exception {
        select("banner", "unity");
        select("native", "admob");
        // AdMob needs a native unit under its own key for the native pick to load.
        config.getJSONObject("admob").put("native", "admob-native");
        select("interstitial", "admob");
        launchToFirst();
        settle(1500);
        assertEquals(View.GONE, screen.findViewById(R.id.loadingScreen).getVisibility());
        assertTrue(((ViewGroup) screen.findViewById(R.id.myBanner)).getChildCount() > 0);
    }

    @Test
    public void anUnknownNetworkLoadsAndShowsNothingAndTheLoadingScreenWaitsFiveSeconds() throws Exception {
        select("interstitial", "ironsource");
        launchToFirst();
        settle(4000);
        // ServedHost sets this flag true before each test, so false means the app cleared it and
        // loaded nothing from ironsource.
        assertFalse(SplashActivity.isInterLoaded);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.loadingScreen).getVisibility());
        tap("start");
        // 4 s plus 1.5 s since FirstActivity opened is past five seconds, when the loading screen
        // gives up and goes.
        settle(1500);
        assertEquals(FirstActivity.class, screen.getClass());
        assertEquals(View.GONE, screen.findViewById(R.id.loadingScreen).getVisibility());
    }

    @Test
    public void promoImagesOpenTheCustomAdsAddressInACustomTab() throws Exception {
        // Each row names an activity and then the id names of its promo images.
        String[][] images = {{"FirstActivity", "customAds"}, {"MainActivity", "customAds"},
                {"UnlockActivity", "customAds", "customAds2"},
                {"ListActivity", "iv_custom1", "iv_custom2", "iv_custom3", "iv_custom4", "iv_custom5"}};
        for (String[] screenImages : images) {
            open(new Intent().setClassName(app, app.getPackageName() + "." + screenImages[0]));
            for (int i = 1; i < screenImages.length; i++) {
                tap(screenImages[i]);
                // No settle runs, so the Custom Tabs intent is still queued here; the customtabs
                // session extra is what marks it as a Custom Tab.
                Intent tab = shadowOf(app).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, tab.getAction());
                assertEquals(app.getString(R.string.customAds), tab.getDataString());
                assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
            }
        }
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() throws Exception {
        open(new Intent(app, MainActivity.class));
        tap("share");
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.evlenor.getthd"));
    }

    @Test
    public void rateUsOpensTheStoreAppOrElseTheWebPage() throws Exception {
        open(new Intent(app, ListActivity.class));
        tap("rateUs");
        assertEquals("market://details?id=com.evlenor.getthd", shadowOf(app).getNextStartedActivity().getDataString());
        // With no store app, only a browser handles the link.
        String webPage = "https://play.google.com/store/apps/details?id=com.evlenor.getthd";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(webPage)), browser);
        // With activity checks on, an intent that nothing resolves throws
        // ActivityNotFoundException, so the market link fails and only the registered browser page
        // can open.
        shadowOf(app).checkActivities(true);
        tap("rateUs");
        assertEquals(webPage, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void menuAndBackOpenTheScreensTheyName() throws Exception {
        open(new Intent(app, ListActivity.class));
        tap("menu");
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Each pair is a screen and the screen its back press starts.
        Class<?>[][] backs = {{FirstActivity.class, SplashActivity.class}, {MainActivity.class, FirstActivity.class},
                {UnlockActivity.class, MainActivity.class}, {ListActivity.class, UnlockActivity.class},
                {DetailsActivity.class, ListActivity.class}};
        for (Class<?>[] back : backs) {
            open(new Intent(app, back[0]));
            tap("back");
            assertEquals(back[1].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void allScreensButTheFirstAreSecure() throws Exception {
        for (Class<?> type : new Class<?>[] {SplashActivity.class, FirstActivity.class, MainActivity.class,
                UnlockActivity.class, ListActivity.class, DetailsActivity.class}) {
            open(new Intent(app, type));
            boolean secure = (screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
            // The class name is the failure message; only FirstActivity is expected without
            // FLAG_SECURE.
            assertEquals(type.getSimpleName(), type != FirstActivity.class, secure);
        }
    }
}
