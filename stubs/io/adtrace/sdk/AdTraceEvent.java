package io.adtrace.sdk;

/** Plain stand-in for the AdTrace SDK's event (see AdTrace): nothing is sent. */
public class AdTraceEvent {
    public AdTraceEvent(String eventToken) {
    }
}
