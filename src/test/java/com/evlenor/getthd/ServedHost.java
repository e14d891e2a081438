/*
 * Adds a local HTTP server on R.string.url's host, port and path, answering each request with this
 * test's config. Before each test it reloads the config from a file and clears the statics of the
 * app's classes and of the SDK stubs. Tests edit config through select before the app's request,
 * set failures to have the first requests fail, and read requests for the count. After each test
 * it runs the clock on so background loops end before the server stops.
 */
package com.evlenor.getthd;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The host with the ad-config server on R.string.url serving this test's config, and the app's
 * statics reset, as Robolectric keeps one class loader across tests.
 */
abstract class ServedHost extends Host {
    JSONObject config;
    /** Requests that are answered 500 before the config is served. */
    int failures;
    final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        // Read fresh for each test, so edits made by one test don't carry into the next.
        config = new JSONObject(Files.readString(Path.of("stubs/server/config.json")));
        for (Class<?> type : new Class<?>[] {SplashActivity.class, FirstActivity.class, ListActivity.class,
                com.evlenor.getthd.Ads.AdmobHelper.class, com.evlenor.getthd.Ads.MopubHelper.class,
                com.evlenor.getthd.Ads.TapjoyHelper.class, com.evlenor.getthd.Ads.UnityHelper.class,
                com.unity3d.ads.UnityAds.class, com.mopub.common.MoPub.class, com.mopub.mobileads.MoPubRewardedAds.class}) {
            reset(type);
        }
        // Set true after reset, so a test sees false only if the app cleared a flag itself.
        SplashActivity.isInterLoaded = SplashActivity.isBannerLoaded = SplashActivity.isNativeLoaded = SplashActivity.isRewardLoaded = true;
        // reset leaves ints as they are, so this one is set by hand.
        ListActivity.position = 1;

        URI url = URI.create(app.getString(R.string.url));
        server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            // With failures at 2, requests 1 and 2 get 500 with "{}" and request 3 onwards get 200
            // with the config.
            boolean fail = requests.incrementAndGet() <= failures;
            // The config is written out per request, so changes up to the moment of the request
            // are served.
            byte[] body = (fail ? "{}" : config.toString()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(fail ? 500 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** Lets the app's background loops run out, so none reaches into the next test. */
    @After
    public void stop() throws Exception {
        // 40 steps of 500 ms move the clock 20 s, and the 5 ms real sleeps let background threads
        // that wait on the clock take each step.
        for (int step = 0; step < 40; step++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        server.stop(0);
    }

    private static void reset(Class<?> type) throws IllegalAccessException {
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            // A final field can't be reassigned, so only its contents are cleared, and only when
            // it is a Collection.
            if (Modifier.isFinal(field.getModifiers())) {
                if (field.get(null) instanceof Collection) {
                    ((Collection<?>) field.get(null)).clear();
                }
            } else if (field.getType() == boolean.class) {
                field.setBoolean(null, false);
            } else if (field.getType() == String.class) {
                field.set(null, "");
            } else if (!field.getType().isPrimitive()) {
                // Other primitives keep their values.
                field.set(null, null);
            }
        }
    }

    void select(String format, String network) throws Exception {
        config.getJSONObject("selected").put(format, network);
    }

    /** Starts the app, and lets it go on to FirstActivity, 5 s after SplashActivity resumed. */
    void launchToFirst() throws Exception {
        launch();
        settle(5000);
    }

    long logged(String tag, String start) {
        // Counts lines under that tag whose message starts with the given text.
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.startsWith(start)).count();
    }
}
