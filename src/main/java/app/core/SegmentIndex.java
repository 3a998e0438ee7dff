package app.core;

import java.util.List;

/**
 * Declares segment lookups: a count, the index for a time, the list of Cue objects at a time, and
 * the time for an index.
 */
public interface SegmentIndex {
    int getSegmentCount();

    int getSegmentIndex(long timeUs);

    List<Cue> getSegments(long timeUs);

    long getTimeUs(int index);
}
