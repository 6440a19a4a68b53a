package subtitle;

/** A cue with the time span in which it shows. */
public final class CueEntry {
    public final u4.a_2 cue;
    public final long startTime;
    public final long endTime;

    public CueEntry(u4.a_2 cue, long startTime, long endTime) {
        this.cue = cue;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
