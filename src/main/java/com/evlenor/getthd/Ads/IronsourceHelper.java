/*
 * Starts the ironSource SDK for one ad format, after granting consent and setting the do_not_sell
 * and is_child_directed metadata to false.
 */
package com.evlenor.getthd.Ads;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;

public class IronsourceHelper {
    private static boolean isInitialized;

    public static void initSdk(Activity activity, String id, String adType) {
            IronSource.setConsent(true);
            IronSource.setMetaData("do_not_sell", "false");
            IronSource.setMetaData("is_child_directed", "false");

            // Only "banner", "interstitial" and "rewarded" start the SDK, matched
            // case-sensitively; any other adType returns without init.
            if (adType.equals("banner"))
            IronSource.init(activity, id,IronSource.AD_UNIT.BANNER);
            else if (adType.equals("interstitial"))
            IronSource.init(activity, id,IronSource.AD_UNIT.INTERSTITIAL);
            else if (adType.equals("rewarded"))
            IronSource.init(activity, id,IronSource.AD_UNIT.REWARDED_VIDEO);
    }
}
