package com.evlenor.getthd;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * The host's SystemClock.sleep: a background thread waits until the main looper's clock has moved
 * on that far, as a device's thread waits on real time. Robolectric's own moves the clock at once,
 * which would run the app's polling loops (initJson, spinnerCheck) through in no time.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class SleepOnClock extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long millis) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        long start = uptimeMillis();
        // The clock goes back only when the next test begins: a thread left from the last one stops waiting.
        while (uptimeMillis() >= start && uptimeMillis() < start + millis) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
