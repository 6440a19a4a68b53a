package io.adtrace.sdk;

/**
 * Plain stand-in for the AdTrace attribution SDK (an ad service, not served by Maven Central): the
 * called members do nothing, no data is sent anywhere.
 */
public final class AdTrace {
    private AdTrace() {
    }

    public static void onCreate(AdTraceConfig config) {
    }

    public static void trackEvent(AdTraceEvent event) {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }
}
