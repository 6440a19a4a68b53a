package io.adtrace.sdk;

import android.content.Context;

/** Plain stand-in for the AdTrace SDK's start-up settings: kept, never used (see AdTrace). */
public class AdTraceConfig {
    public AdTraceConfig(Context context, String appToken, String environment) {
    }

    public void setDefaultTracker(String trackerToken) {
    }
}
