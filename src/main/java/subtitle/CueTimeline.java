/*
 * Indexes a fixed list of timed cues for subtitle lookup. The constructor copies the cues and
 * records each start and end time in timeRanges, then sorts a copy of those times into
 * sortedTimes. The event-time queries use sortedTimes, while getCues scans timeRanges in the
 * original entry order. Cues with an unset line are collected apart and given stacked line numbers
 * after the others.
 */
package subtitle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class CueTimeline implements Subtitle {

    public final List<CueEntry> entries;
    public final long[] sortedTimes;
    public final long[] timeRanges;

    public CueTimeline(ArrayList<CueEntry> allCues) {
        // A copy is made, so later changes to allCues do not reach entries.
        entries = Collections.unmodifiableList(new ArrayList<>(allCues));
        // Pair layout: timeRanges[2i] is the start and timeRanges[2i+1] the end of entries.get(i).
        // getCues relies on this alignment with entries.
        timeRanges = new long[allCues.size() * 2];

        for (int i = 0; i < allCues.size(); i++) {
            CueEntry cueEntry = allCues.get(i);

            timeRanges[i * 2] = cueEntry.startTime;
            timeRanges[i * 2 + 1] = cueEntry.endTime;
        }

        // Duplicate times are kept: cues [0,5) and [5,9) give sorted times 0, 5, 5, 9.
        sortedTimes = Arrays.copyOf(timeRanges, timeRanges.length);
        Arrays.sort(sortedTimes);
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        int index = Util.binarySearchCeil(sortedTimes, timeUs, false);
        // An index equal to the array length means no event time was found at or after timeUs,
        // which is reported as -1.
        return index < sortedTimes.length ? index : -1;
    }

    @Override
    public int getEventTimeCount() {
        return sortedTimes.length;
    }

    @Override
    public long getEventTime(int i) {
        // Requires 0 <= i < getEventTimeCount().
        Assertions.checkArgument(i >= 0);
        Assertions.checkArgument(i < sortedTimes.length);
        return sortedTimes[i];
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        List<Cue> cuesList = new ArrayList<>();

        List<CueEntry> embeddedStyles = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            // The start is inclusive and the end exclusive: a cue spanning [5,9) is active at 5
            // but not at 9.
            if (timeRanges[2 * i] <= timeUs && timeUs < timeRanges[2 * i + 1]) {
                CueEntry entry = entries.get(i);
                // Cues with this value in line are renumbered below instead of being added as they
                // are.
                if (entry.cue.line == -Float.MAX_VALUE) {
                    embeddedStyles.add(entry);
                } else {
                    cuesList.add(entry.cue);
                }
            }
        }

        // Sorted by start time; Collections.sort is stable, so cues with equal starts keep their
        // scan order.
        Collections.sort(embeddedStyles, Comparator.comparingLong(entry -> entry.startTime));
        // Cues without a set line get consecutive negative line numbers in sort order.
        for (int i = 0; i < embeddedStyles.size(); i++) {
            Cue clone = embeddedStyles.get(i).cue;
            // The first cue in sort order gets line -1, the next -2, and so on; every other value
            // is copied from the stored cue.
            cuesList.add(new Cue(clone.text, clone.textAlignment, clone.multiRowAlignment, clone.bitmap, -1 - i, 1,
                    clone.lineAnchor, clone.position, clone.positionAnchor, clone.textSizeType, clone.textSize, clone.size,
                    clone.bitmapHeight, clone.windowColorSet, clone.windowColor, clone.verticalType, clone.shearDegrees));
        }
        return cuesList;
    }
}
