package com.evlenor.getthd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The Android host's part: starts the app's activities as the system would, moves the main
 * looper's clock on in small steps while real time passes for the network, and hands on the
 * user's taps. Intents that leave the app are not followed.
 */
abstract class Host {
    final Application app = RuntimeEnvironment.getApplication();
    Activity screen;
    ActivityController<? extends Activity> controller;

    /**
     * Starts the launcher activity, as the manifest's MAIN/LAUNCHER filter names it, and gives the
     * first config request, the slowest, up to 2 s of real time before the clock moves on.
     */
    void launch() throws Exception {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (int wait = 0; wait < 200 && !SplashActivity.isJsonLoaded; wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(next, intent).setup();
        screen = controller.get();
    }

    /** Moves the clock on by millis, following each of the app's own activity starts. */
    void settle(long millis) throws Exception {
        for (long passed = 0; passed < millis; passed += 50) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                continue;
            }
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                left(screen);
                open(next);
            } else {
                leftApp(next);
            }
        }
    }

    /** Clicks the view of that id name on the current screen, or presses back for "back". */
    void tap(String idName) {
        if (idName.equals("back")) {
            screen.onBackPressed();
            return;
        }
        View view = screen.findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName()));
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + screen.getClass().getSimpleName());
        }
        view.performClick();
    }

    void left(Activity screen) {
    }

    void leftApp(Intent intent) {
    }
}
