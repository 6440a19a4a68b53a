/*
 * A callback interface with one no-argument method, plus an empty nested class EventInfo.
 */
package analytics;

/** Hears playback events. */
public interface AnalyticsObserver {
    void onEvent();

    final class EventInfo {
    }
}
