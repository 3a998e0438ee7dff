/*
 * SeekMap2 that also reports a duration and a byte offset for a time; UnseekableSeekMap returns -1
 * as the duration and offset 0 for every time.
 */
package app.core;

public interface StreamSeeker extends SeekMap2 {
    long getDurationUs2();

    long getOffsetForTimeUs(long j);

    public static class UnseekableSeekMap extends SeekMap2.ConstantSeekMap implements StreamSeeker {
        public UnseekableSeekMap() {
            super(-9223372036854775807L, 0);
        }

        @Override // app.core.StreamSeeker
        public long getDurationUs2() {
            return -1;
        }

        @Override // app.core.StreamSeeker
        public long getOffsetForTimeUs(long j) {
            return 0;
        }
    }
}
