/*
 * Interface for a sequence of timed cue events. It can be read by index into the sorted event
 * times, or by a time to get the cues visible then.
 */
package subtitle;

import java.util.List;

/** Timed cues: the next event index at a time, the event count, an event's time and the cues shown
 * at a time. */
public interface Subtitle {
    int getNextEventTimeIndex(long timeUs);

    int getEventTimeCount();

    long getEventTime(int index);

    List<Cue> getCues(long timeUs);
}
