// Stand-in for the Google Mobile Ads SDK (AdMob): a banner view that fills with a blank ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports the load afterwards, to the listener set by then. */
    public void loadAd(AdRequest adRequest) {
        Log.i("AdMob", "banner request for " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> adListener.onAdLoaded());
    }
}
