/*
 * Describes how a stream can be seeked: whether seeking is possible, the stream duration, and the
 * one or two seek points around a requested time. ConstantSeekMap is an unseekable implementation
 * that returns the same single point for every time.
 */
package app.core;

public interface SeekMap2 {

    boolean isSeekable();

    long getDurationUs();

    SeekPoints getSeekPoints(long timeUs);

    final class SeekPoints {
        public final SeekPoint first;
        public final SeekPoint second;

        /**
         * A single point is stored in both fields, so equality, hashing and printing treat it as a
         * pair of equal points.
         */
        public SeekPoints(SeekPoint first) {
            this.first = first;
            this.second = first;
        }

        public SeekPoints(SeekPoint first, SeekPoint second) {
            this.first = first;
            this.second = second;
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o != null && SeekPoints.class == o.getClass() && this.first.equals(((SeekPoints) o).first) && this.second.equals(((SeekPoints) o).second);
        }

        public int hashCode() {
            return first.hashCode() * 31 + this.second.hashCode();
        }

        public String toString() {
            // Prints one point when both are equal, as in [p], and both otherwise, as in [p, q].
            return "[" + this.first + (this.first.equals(this.second) ? "" : ", " + this.second) + "]";
        }

    }

    class ConstantSeekMap implements SeekMap2 {
        public final long durationUs;
        public final SeekPoints seekPoints;

        public ConstantSeekMap(long durationUs, long startPosition) {
            this.durationUs = durationUs;
            // Every time maps to byte position startPosition at time zero. A start of 0 reuses the
            // shared zero point.
            this.seekPoints = new SeekPoints(startPosition == 0L ? SeekPoint.ZERO : new SeekPoint(0L, startPosition));
        }

        public boolean isSeekable() {
            return false;
        }

        public long getDurationUs() {
            return this.durationUs;
        }

        public SeekPoints getSeekPoints(long timeUs) {
            return this.seekPoints;
        }
    }
}
