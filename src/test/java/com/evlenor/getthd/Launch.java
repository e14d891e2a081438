/*
 * Runs the app as a walk-through that prints what it does and asserts nothing. It extends Host,
 * not ServedHost, so it gets no local config server and no reset of statics. Log lines and screens
 * go to standard output. settle calls the left and leftApp overrides on each activity start, so
 * screens passed through in between are printed too, and print skips a screen already shown.
 */
package com.evlenor.getthd;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs the app from its launcher activity and does what the system property "taps"
 * lists (view id names to click, or "back"), one after another, printing each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch extends Host {
    private Activity printed;

    @Test
    public void start() throws Exception {
        // Log lines written before the stream is attached, during app start-up, are printed here
        // first.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        launch();
        settle(11000);
        print(screen);
        // An unset property splits into one empty string, which the check below skips.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            System.out.println("> " + tap);
            try {
                // An unknown id name is printed and the walk goes on.
                tap(tap);
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
            settle(6000);
            print(screen);
        }
    }

    @Override
    void left(Activity screen) {
        print(screen);
    }

    @Override
    void leftApp(Intent intent) {
        // Only a chooser carries an inner intent; its shared text is printed after the action and
        // data.
        Intent shared = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println("leaves the app: " + intent.getAction() + " " + intent.getData()
                + (shared != null ? " " + shared.getStringExtra(Intent.EXTRA_TEXT) : ""));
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
        // A hidden view is skipped along with its whole subtree.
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
