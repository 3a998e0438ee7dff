/*
 * Queue of samples that can be enabled, read into caller-supplied arrays starting at an offset,
 * and moved by seek, discard and skip calls. A Listener is told about read, skipped and decoded
 * samples.
 */
package app.core;

public interface SampleQueue {
    void setEnabled(boolean enabled);

    void setListener(Listener listener);

    long getBufferedPosition();

    void read(long[] data, boolean[] isVideo, int dataOffset);

    void seekTo(long timeUs);

    void discardTo(long timeMs);

    void skipTo(long startOffset);

    interface Listener {
        void onSampleRead(SampleQueue queue, long timeUs);

        void onSampleSkipped(SampleQueue queue, long timeBound);

        void onSampleDecoded(SampleQueue queue, long decodeTimeBound, boolean forward);
    }
}
