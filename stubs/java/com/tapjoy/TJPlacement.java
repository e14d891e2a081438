// Stand-in for the Tapjoy SDK: a placement whose request fills with blank content; a show reports
// it shown, then dismissed.
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public void requestContent() {
        Log.i("Tapjoy", "content request for placement " + name);
        new Handler(Looper.getMainLooper()).post(() -> {
            // This always succeeds; the real SDK can call onRequestFailure instead.
            listener.onRequestSuccess(this);
            contentReady = true;
            listener.onContentReady(this);
        });
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void showContent() {
        Log.i("Tapjoy", "shown: " + name);
        contentReady = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            // This reports dismissed at once; real content waits for the user.
            listener.onContentShow(this);
            listener.onContentDismiss(this);
        });
    }
}
