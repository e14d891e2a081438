/*
 * Connects to Tapjoy and then requests and shows content for one placement id at a time. Before a
 * connection, loadAdUnit connects, and the connect callback builds the placement and requests its
 * content. Once connected, each load builds a new placement and requests again. showAdUnit shows
 * the static currentPlacement, or calls SplashActivity.nextScreen when no content is ready.
 * Placement callbacks mark SplashActivity's inter or reward flag by placement name, and a
 * dismissal moves on.
 */
package com.evlenor.getthd.Ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.evlenor.getthd.SplashActivity;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

public class TapjoyHelper {
    private static boolean isInitialized;
    /**
     * Only the latest placement is kept; each initAdUnit call replaces it.
     */
    private static TJPlacement currentPlacement;

    public static void loadAdUnit(String key, String id, Context context) {
        // Both the placement id and the key are required; if either is empty nothing loads and the
        // splash flags stay unset.
        if (id.equals("")) return;
        if (key.equals("")) return;
        if (!isInitialized) {
            initTapjoy(key,id,context);
        } else { //If tapjoy init was called.
            initAdUnit(id, context);
            // Must follow initAdUnit, since it acts on the placement that call has just stored.
            currentPlacement.requestContent();
        }
    }

    //Init tapjoy adunit
    public static void initAdUnit(String id, Context context){
        if (id.equals("")) return;
        currentPlacement = Tapjoy.getPlacement(id, new TJPlacementListener() {
            @Override
            public void onRequestSuccess(TJPlacement placement) {
            }

            @Override
            public void onRequestFailure(TJPlacement placement, TJError error) {
                // Only placements named inter or reward set a flag, matched case-sensitively; any
                // other name only logs.
                if (placement.getName().equals("inter"))
                    SplashActivity.isInterLoaded = true;
                else if (placement.getName().equals("reward"))
                    SplashActivity.isRewardLoaded = true;
                Log.e("Tapjoy","Failed " + error.message);
            }

            @Override
            public void onContentReady(TJPlacement placement) {
                // Content being ready, not request success, marks the placement loaded.
                if (placement.getName().equals("inter"))
                    SplashActivity.isInterLoaded = true;
                else if (placement.getName().equals("reward"))
                    SplashActivity.isRewardLoaded = true;
            }

            @Override
            public void onContentShow(TJPlacement placement) {
            }

            @Override
            public void onContentDismiss(TJPlacement placement) {
                SplashActivity.nextScreen(context);
            }

            @Override
            public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
            }

            @Override
            public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
            }

            @Override
            public void onClick(TJPlacement placement) {
            }
        });
    }

    //Show tapjoy adunit
    public static void showAdUnit(Activity activity){
        // A placement still loading or failed is not shown; the flow moves on either way.
        if (currentPlacement != null && currentPlacement.isContentReady()) {// if content is available, display it
            currentPlacement.showContent();
        } else {
            SplashActivity.nextScreen(activity);
        }
    }

    // Init tapjoy
    public static void initTapjoy(String key, String id, Context context) {
        if (id.equals("")) return;
        if (key.equals("")) return;

        Hashtable<String, String> connectFlags = new Hashtable<>();
        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "false");
        Tapjoy.connect(context, key, connectFlags, new TJConnectListener() {
            @Override
            public void onConnectSuccess() {
                // Set only on success; after a failed connect the flag stays false and the next
                // loadAdUnit tries to connect again.
                isInitialized = true;
                Log.i("TapInit","Tapjoy Connected");
                if (!id.isEmpty()){
                initAdUnit(id,context);
                currentPlacement.requestContent();
                }
            }
            @Override
            public void onConnectFailure() {
                Log.e("TapInit","Tapjoy init failed " + key);
            }
        });
    }
}
