/*
 * Pairs each time in durations with the cue list at the same index in segments and answers lookups
 * by binary search. durations must be sorted ascending, as Collections.binarySearch requires, and
 * both lists must be the same length.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public final class SeekTable implements SegmentIndex {
    public final List<List<Cue>> segments;
    public final List<Long> durations;

    public SeekTable(List<List<Cue>> segments, List<Long> durations) {
        this.segments = segments;
        this.durations = durations;
    }

    // Index of the first entry greater than l, or -1 if there is none.
    @Override
    public int getSegmentIndex(long l) {
        Long value = l;
        int searchResult = Collections.binarySearch(this.durations, value);
        if (searchResult < 0) {
            // A miss returns -(insertion point) - 1, so ~ gives the first entry greater than l,
            // e.g. l=15 on [10,20,30] gives -2, then 1.
            searchResult = ~searchResult;
        } else {
            int size = this.durations.size();
            // On a hit, step past equal entries so the result is strictly greater, e.g. l=20 on
            // [10,20,20,30] ends at 3.
            while (++searchResult < size && this.durations.get(searchResult).compareTo(value) == 0) {}
        }
        // An l at or beyond the last entry yields -1.
        return searchResult < this.durations.size() ? searchResult : -1;
    }

    // Segments of the last entry less than or equal to l.
    @Override
    public List<Cue> getSegments(long l) {
        Long value = l;
        int searchResult = Collections.binarySearch(this.durations, value);
        if (searchResult < 0) {
            // -(r+2) is the insertion point minus one, e.g. l=15 on [10,20,30] gives r=-2, so 0;
            // an l below every entry gives r=-1, so -1.
            searchResult = -(searchResult + 2);
        } else {
            // On a hit, walk back to before the run of equal entries and then step forward one,
            // e.g. l=20 on [10,20,20,30] gives 1.
            while (--searchResult >= 0 && this.durations.get(searchResult).compareTo(value) == 0) {}
            searchResult++;
        }
        return searchResult == -1 ? Collections.emptyList() : this.segments.get(searchResult);
    }

    @Override
    public long getTimeUs(int i) {
        // i must lie in [0, size).
        Assertions.checkArgument(i >= 0);
        Assertions.checkArgument(i < this.durations.size());
        return ((Long) this.durations.get(i)).longValue();
    }

    @Override
    public int getSegmentCount() {
        return this.durations.size();
    }
}
