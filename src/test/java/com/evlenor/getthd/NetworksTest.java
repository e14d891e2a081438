/*
 * Runs one walk per ad network. Each parameter row gives the selected network, the log tag its
 * stubs write under, and the prefixes those stubs log when an interstitial and a rewarded ad show.
 * The test picks that network for the banner, the interstitials and the rewarded ad, then taps
 * FirstActivity through to ListActivity. Shows are counted from the log, and the banner is checked
 * by the child views it adds.
 */
package com.evlenor.getthd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Arrays;
import java.util.Collection;

/** Each network serving the banner, the interstitials and the rewarded ad, as SplashActivity routes them. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class NetworksTest extends ServedHost {
    @Parameters(name = "{0}")
    public static Collection<Object[]> networks() {
        return Arrays.asList(new Object[][] {
                {"admob", "AdMob", "interstitial shown", "rewarded shown"},
                {"mopub", "MoPub", "interstitial shown", "rewarded shown"},
                {"unity", "UnityAds", "shown: Interstitial_Android", "shown: Rewarded_Android"},
                {"tapjoy", "Tapjoy", "shown: inter", "shown: reward"}});
    }

    private final String network;
    private final String sdk;
    private final String interstitialShown;
    private final String rewardedShown;

    public NetworksTest(String network, String sdk, String interstitialShown, String rewardedShown) {
        this.network = network;
        this.sdk = sdk;
        this.interstitialShown = interstitialShown;
        this.rewardedShown = rewardedShown;
    }

    @Test
    public void bannerInterstitialsAndRewardedAd() throws Exception {
        // Tapjoy is not picked for the banner, so the config file's banner pick stays.
        if (!network.equals("tapjoy")) {
            select("banner", network);
        }
        select("interstitial", network);
        select("rewarded", network);
        launchToFirst();
        settle(1000);
        if (network.equals("mopub")) {
            // The MoPub banner is checked by its log line instead of children added to myBanner.
            assertEquals(1, logged("mopubBanner", "Loaded"));
        } else {
            assertTrue(((ViewGroup) screen.findViewById(R.id.myBanner)).getChildCount() > 0);
        }
        tap("start");
        settle(1000);
        tap("start");
        settle(1000);
        assertEquals(UnlockActivity.class, screen.getClass());
        // One interstitial for each of the two start taps.
        assertEquals(2, logged(sdk, interstitialShown));
        tap("unlockBtn");
        settle(1000);
        assertEquals(ListActivity.class, screen.getClass());
        assertEquals(1, logged(sdk, rewardedShown));
    }
}
