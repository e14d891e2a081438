package com.evlenor.getthd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start: plays the Android host for the app, from its launcher activity on, and does what the
 * system property "taps" lists (view id names to click, or "back"), one after another.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity printed;

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Activity screen = settle(open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            System.out.println("> " + tap);
            if (tap.equals("back")) {
                screen.onBackPressed();
            } else {
                View view = screen.findViewById(app.getResources().getIdentifier(tap, "id", app.getPackageName()));
                if (view == null) {
                    System.out.println("no view " + tap + " on this screen");
                    continue;
                }
                view.performClick();
            }
            screen = settle(screen);
        }
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets the screen run for 6 s of its clock, following each start of one of the app's own activities. */
    private Activity settle(Activity screen) throws Exception {
        for (int step = 0; step < 120; step++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                continue;
            }
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                print(screen);
                screen = open(next);
                step = 0;
            } else {
                System.out.println("leaves the app: " + next.getAction() + " " + next.getData() + " "
                        + (next.hasExtra(Intent.EXTRA_INTENT) ? next.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT) : ""));
            }
        }
        print(screen);
        return screen;
    }

    private void print(Activity screen) {
        if (screen == printed) {
            return;
        }
        printed = screen;
        StringBuilder texts = new StringBuilder();
        collectTexts(screen.getWindow().getDecorView(), texts);
        View loading = screen.findViewById(R.id.loadingScreen);
        System.out.println("== " + screen.getClass().getSimpleName() + ":" + texts
                + (loading != null && loading.isShown() ? " (loadingScreen shows)" : ""));
    }

    private void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
