/*
 * Pairs a Cue with the start and end time of its showing. The fields are final and stored
 * unchecked, so nothing enforces that start comes before end.
 */
package subtitle;

/** A cue with the time span in which it shows. */
public final class CueEntry {
    public final Cue cue;
    public final long startTime;
    public final long endTime;

    public CueEntry(Cue cue, long startTime, long endTime) {
        this.cue = cue;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
