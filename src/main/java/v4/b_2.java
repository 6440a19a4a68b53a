package v4;

import java.util.Comparator;

import subtitle.CueEntry;

/** Orders cue entries by start time. */
public final class b_2 implements Comparator<CueEntry> {
    public b_2(int kind) {
    }

    @Override
    public int compare(CueEntry first, CueEntry second) {
        return Long.compare(first.startTime, second.startTime);
    }
}
