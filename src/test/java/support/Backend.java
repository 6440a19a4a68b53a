/*
 * Runs one backend server per test inside this JVM and points the app at it through the
 * backend.url property. It also gives tests a polling wait and shortcuts into the server's SMS and
 * payment state. start must run before the other methods, since they all use the shared server
 * field.
 */
package support;

import static java.nio.charset.StandardCharsets.UTF_8;

import backend.BackendServer;

import network.ApiRequest;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.shadows.ShadowLooper;

/**
 * Shared test support: the backend stand-in (stubs/backend/BackendServer.java) run in-process.
 * <pre>
 *   Backend.start();                 fresh server on a free port with stubs/backend/seed.txt (or
 *   Backend.start(seedPath);         a seed of the test's own); sets System property backend.url
 *                                    so the app talks to it; the previous server is stopped
 *   Backend.await(() -> cond);       idles the main looper until cond holds; fails after 10 s
 *   Backend.smsCode(mobile);         the last code the SMS sender sent to that number
 *   Backend.openGateway(url);        opens a chargeWallet URL as the browser would and returns the
 *                                    page's return link: dorratro://payment?status=unpaid&charge=ID&amount=N
 *   Backend.payLastCharge();         the bank marks the last charge paid (the wallet is credited and
 *                                    logged) and returns the return link, now with status=paid
 *   Backend.server                   the server itself: user(mobile) reads a user's record,
 *                                    set("market"|"update"|"user", key, value) changes figures, ...
 * </pre>
 * The sample seed's signed-in user: mobile 09120000001, token test-token-1, with no subscription, no
 * course and an empty wallet (a test gives them with set("user", ...) or a paid charge); discount codes
 * OFF10 (10 %) and MINUS5000; SMS codes have 5 digits.
 */
public final class Backend {
    /**
     * Replaced by each start; null until the first one.
     */
    public static BackendServer server;

    public static BackendServer start() {
        return start("stubs/backend/seed.txt");
    }

    public static BackendServer start(String seedPath) {
        // A previous test's replies still on their way would reach this test's screens: let them end first.
        long end = System.currentTimeMillis() + 10_000;
        while (ApiRequest.inFlight.get() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        try {
            // Runs what the previous test left queued; that test's destroyed screens may throw,
            // and the error is ignored.
            ShadowLooper.idleMainLooper();
        } catch (RuntimeException stale) {
            // the previous test's screens are gone
        }
        if (server != null) server.stop();
        try {
            // Port 0 lets the system pick a free port; server.url() reports the port chosen.
            server = BackendServer.start(0, seedPath);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Set only once the server is up, so the app's next request goes to this server.
        System.setProperty("backend.url", server.url());
        return server;
    }

    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // Each poll runs the main looper first so posted replies can change what the condition
        // reads. The condition is checked before the deadline, so a success at the last moment
        // still passes. Polls every 20 ms.
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static String smsCode(String mobile) {
        return server.smsCode(mobile);
    }

    public static String openGateway(String url) {
        try {
            // Like the networking stand-in, the URL's own host is replaced by the server's.
            String page = new String(new URL(server.url() + new URL(url).getFile()).openStream().readAllBytes(), UTF_8);
            // The return link runs up to the next double quote; a page with no such link gives
            // null.
            Matcher link = Pattern.compile("dorratro://[^\"]+").matcher(page);
            return link.find() ? link.group() : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String payLastCharge() {
        // Pays the most recent charge the server recorded, whichever test created it.
        return server.pay(server.lastCharge());
    }
}
