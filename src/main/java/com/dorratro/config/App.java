/*
 * Sets up the app at start-up and exposes its shared state as static fields. onCreate stores the
 * application context, opens the private preferences, loads four typefaces from assets, loads
 * settings, installs one image loader and starts ad tracking; until it has run, every context
 * getter returns null. AppContext and its subclass Companion offer static getters for the stored
 * context and foreground activity, helpers that post work to the main thread, open links and
 * Base64-encode text.
 */
package com.dorratro.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.dorratro.R;
import com.squareup.picasso.Picasso;

import java.nio.charset.StandardCharsets;

import app.api.AppPrefs;
import app.api.BaseActivity;
import app.media.MediaUtils;
import io.adtrace.sdk.AdTrace;
import io.adtrace.sdk.AdTraceConfig;
import io.adtrace.sdk.AdTraceEvent;
import kotlin.jvm.functions.Function0;
import settings.AppSettings;

/**
 * The application: holds the app-wide state that screens and callbacks share, and does the
 * start-up work (preferences, fonts, messages, image loader, ad tracking).
 */
public class App extends Application {
    /** The message texts, read from the string resources in onCreate. */
    public static final AppSettings analyticsHelper = new AppSettings();
    public static final String playStoreUrl = "https://play.google.com/store/apps/details?id=com.dorratro";

    /**
     * Null until onCreate loads them from assets.
     */
    public static Typeface setFont;
    public static Typeface setFontBold;
    public static Typeface setDefaultFont;
    public static Typeface setDefaultFontBold;

    /** The activity in the foreground, set by BaseActivity. */
    public static BaseActivity currentActivity;
    public static MediaUtils mediaUtils;
    /** The name of the fragment on screen; the back key switches on it. */
    public static String lastDeeplink = "";
    /** The pending payment type: ACADEMY, INCREASE_WALLET, SUBSCRIPTION or "". */
    public static String lastError = "";
    public static String pendingPayment = "";
    /** The product id and the discount code of the pending payment. */
    public static String pushToken = "";
    public static String lastTokenValue = "";
    /** The count of unseen notifications. */
    public static int launchCount;
    /** The count of invited friends and the amount received through invites. */
    public static int versionCode;
    public static int buildCount;
    /** Settings from the server: crypto_meter key, enable_subscription_discount,
     * invite_description, signal_description and support_link. */
    public static String authToken = "";
    public static boolean isEnabled;
    public static String pendingDeeplink = "";
    public static String attributionData = "";
    public static String defaultTracker = "";

    /**
     * Set once in onCreate; read through getContext and the AppContext getters.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Set before anything below, so later code that reads AppPrefs finds the preferences
        // ready.
        AppPrefs.preferences = getSharedPreferences("app_prefs", MODE_PRIVATE);
        // createFromAsset fails with an exception when the asset file is missing, which aborts
        // onCreate.
        setFont = font("fonts/app_regular.ttf");
        setFontBold = font("fonts/app_bold.ttf");
        setDefaultFont = font("fonts/default_regular.ttf");
        setDefaultFontBold = font("fonts/default_bold.ttf");
        analyticsHelper.load(this);
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException alreadySet) {
            // The image loader lives as long as the process; a second start keeps the first one.
        }
        // Started last, after the context, preferences and fonts are in place.
        AdTrace.onCreate(new AdTraceConfig(this, "YOUR_ADTRACE_APP_TOKEN", "sandbox"));
    }

    private Typeface font(String path) {
        return Typeface.createFromAsset(getAssets(), path);
    }

    /** Reports an ad-tracking event with the given token. */
    public void trackEvent(String eventToken) {
        AdTrace.trackEvent(new AdTraceEvent(eventToken));
    }

    /**
     * Both initTracker and applyTracker only forward to trackEvent.
     */
    public void initTracker(String eventToken) {
        trackEvent(eventToken);
    }

    public void applyTracker(String eventToken) {
        trackEvent(eventToken);
    }

    public static Context getContext() {
        return context;
    }

    /** App-wide helpers, called as App.AppContext.x() (App.Companion.x() in some files). */
    public static class AppContext {
        /**
         * These five methods all return the same stored application context.
         */
        public static Context getContext() {
            return context;
        }

        public static Context getAppContext() {
            return context;
        }

        public static Context appContext() {
            return context;
        }

        public static Context init() {
            return context;
        }

        public static Context initialize() {
            return context;
        }

        /**
         * These three methods all return the same foreground activity field, null when none has
         * been set.
         */
        public static BaseActivity getCurrentActivity() {
            return currentActivity;
        }

        public static BaseActivity currentActivity() {
            return currentActivity;
        }

        public static BaseActivity getActivity() {
            return currentActivity;
        }

        /** Runs the function on the main thread, after what is already queued there. */
        public static void post(Function0<?> function) {
            // A delay of 0 still queues the call, so it runs after work already posted to the main
            // thread, never inline.
            postDelayed(function, 0);
        }

        public static void postDelayed(Function0<?> function, long delayMillis) {
            // A new Handler on the main looper each call; the function's return value is discarded
            // and the delay counts from this call.
            new Handler(Looper.getMainLooper()).postDelayed(function::invoke, delayMillis);
        }

        /**
         * runAction, runWhenReady and runLogoutAction all just post the function.
         */
        public static void runAction(Function0<?> function) {
            post(function);
        }

        public static void runWhenReady(Function0<?> function) {
            post(function);
        }

        public static void runLogoutAction(Function0<?> function) {
            post(function);
        }

        /** Opens the link in the browser (or the app that handles it). */
        public static void openUrl(Activity activity, String url) {
            // Throws ActivityNotFoundException when no installed app handles the link.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }

        public static void openLink(Activity activity, String url) {
            openUrl(activity, url);
        }

        /** Base64 of the text, as the charge-wallet link carries the amount. */
        public static String encode(String text) {
            // Base64.DEFAULT wraps long output and ends with a newline, so encode("100") returns
            // "MTAw" followed by "\n".
            return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        }

        public static String formatDigits(String text) {
            // Returns exactly what encode returns for the same text.
            return encode(text);
        }
    }

    /**
     * Inherits AppContext's static methods, so App.Companion.getContext() and
     * App.AppContext.getContext() return the same value.
     */
    public static final class Companion extends AppContext {
    }
}
