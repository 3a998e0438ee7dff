/*
 * Value key made of a period object plus group, track, time and index. The constructors set any
 * value they are not given to -1. equals and hashCode compare all five fields, so equal keys find
 * each other in hash-based collections.
 */
package app.core;

/**
 * Identifies a sample; -1 marks a value that is not set.
 */
public class SampleKey {

    public final Object period;

    public final long timeUs;

    public final int group;
    public final int index;

    public final int track;

    public SampleKey(Object period) {
        // A key with only a period: group, track, time and index are all -1.
        this(period, -1, -1, -1L);
    }

    public SampleKey(Object period, int group, int index, long offset) {
        // The parameter named index is stored in track, and the key's own index stays -1.
        this(period, group, index, offset, -1);
    }

    public SampleKey(Object period, long timeUs, int index) {
        // Group and track stay -1; timeUs and index are stored as given.
        this(period, -1, -1, timeUs, index);
    }

    public SampleKey(SampleKey mediaPeriodId) {
        this.period = mediaPeriodId.period;
        this.group = mediaPeriodId.group;
        this.track = mediaPeriodId.track;
        this.timeUs = mediaPeriodId.timeUs;
        this.index = mediaPeriodId.index;
    }

    /**
     * The parameter named index goes to track and position goes to index, so the names do not line
     * up.
     */
    public SampleKey(Object id, int group, int index, long offset, int position) {
        this.period = id;
        this.group = group;
        this.track = index;
        this.timeUs = offset;
        this.index = position;
    }

    public boolean hasGroup() {
        return this.group != -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SampleKey)) {
            return false;
        }

        SampleKey id = (SampleKey) obj;
        // period must not be null, or this throws NullPointerException.
        return period.equals(id.period)
                && group == id.group
                && track == id.track
                && timeUs == id.timeUs
                && index == id.index;
    }

    @Override
    public int hashCode() {
        // Mixes the fields with 31 as the multiplier; timeUs is cast to int, so only its low 32
        // bits count, e.g. times 0 and 2^32 add the same amount.
        int i = (period.hashCode() + 527) * 31;
        return ((((((i + group) * 31 + track) * 31) + (int) timeUs) * 31) + index);
    }
}
