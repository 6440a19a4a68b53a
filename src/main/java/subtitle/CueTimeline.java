package subtitle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Exposes cue start and end times as sorted event times and answers which cues are active at a
 * given time.
 */
public final class CueTimeline implements u4.g_2 {

    public final List<CueEntry> entries;
    public final long[] sortedTimes;
    public final long[] timeRanges;

    public CueTimeline(ArrayList<CueEntry> allCues) {
        entries = Collections.unmodifiableList(new ArrayList<>(allCues));
        // Pair layout: timeRanges[2i] is the start and timeRanges[2i+1] the end of entries.get(i).
        // f relies on this alignment with entries.
        timeRanges = new long[allCues.size() * 2];

        for (int i = 0; i < allCues.size(); i++) {
            CueEntry cueEntry = allCues.get(i);

            timeRanges[i * 2] = cueEntry.startTime;
            timeRanges[i * 2 + 1] = cueEntry.endTime;
        }

        // Sorted on a copy so that timeRanges keeps the pair layout.
        sortedTimes = Arrays.copyOf(timeRanges, timeRanges.length);
        Arrays.sort(sortedTimes);
    }

    @Override
    public int d(long timeUs) {
        int index = h5.j0_2.b(sortedTimes, timeUs, false);
        // Indexes past the end of sortedTimes are reported as -1.
        return index < sortedTimes.length ? index : -1;
    }

    @Override
    public int g() {
        return sortedTimes.length;
    }

    @Override
    public long e(int i) {
        // Requires 0 <= i < g().
        h5.a_2.b(i >= 0);
        h5.a_2.b(i < sortedTimes.length);
        return sortedTimes[i];
    }

    @Override
    public List<u4.a_2> f(long timeUs) {
        List<u4.a_2> cuesList = new ArrayList<>();

        List<CueEntry> embeddedStyles = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            // Start is inclusive and end exclusive, so a cue ending at timeUs is already inactive.
            if (timeRanges[2 * i] <= timeUs && timeUs < timeRanges[2 * i + 1]) {
                CueEntry entry = entries.get(i);
                // Cues with this value in r are renumbered below instead of being added as they
                // are.
                if (entry.cue.r == -3.4028235E38F) {
                    embeddedStyles.add(entry);
                } else {
                    cuesList.add(entry.cue);
                }
            }
        }

        Collections.sort(embeddedStyles, new v4.b_2(1));
        // Cues without a set line get consecutive negative line numbers in sort order.
        for (int i = 0; i < embeddedStyles.size(); i++) {
            u4.a_2 clone = embeddedStyles.get(i).cue;
            // For example, the first sorted cue gets line -1 and the second gets -2.
            cuesList.add(new u4.a_2(clone.n, clone.o, clone.p, clone.q, -1 - i, 1, clone.t, clone.u, clone.v, clone.A, clone.B, clone.w, clone.x, clone.y, clone.z, clone.C, clone.D));
        }
        return cuesList;
    }
}
