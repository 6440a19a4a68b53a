package u4;

import java.util.List;

/** Timed cues: d gives the next event index at a time, g the event count, e an event's time and f
 * the cues shown at a time. */
public interface g_2 {
    int d(long timeUs);

    int g();

    long e(int index);

    List<a_2> f(long timeUs);
}
