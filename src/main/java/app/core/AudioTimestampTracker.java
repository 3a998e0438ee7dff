/*
 * Tracks an AudioTrack's timestamp state as a small integer state machine, together with the
 * polling interval for each state in microseconds. On API 19 and above it creates a
 * TimestampHolder and starts in state 0. Below that it has no holder and stays in state 3, and
 * reset then has no effect.
 */
package app.core;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTimestampTracker {
    public long positionBaseUs;
    public long systemTimeUs;
    public int state;
    public long intervalUs;
    public final TimestampHolder timestampHolder;
    public long lastFramePositionUs;

    public AudioTimestampTracker(AudioTrack audioTrack) {
        if (ByteUtils.SDK_INT >= 19) {
            this.timestampHolder = new TimestampHolder(audioTrack);
            reset();
            return;
        }
        this.timestampHolder = null;
        setState(3);
    }

    public void reset() {
        if (this.timestampHolder != null) {
            setState(0);
        }
    }

    /**
     * State 0 clears the position base, sets the last frame position to -1, records the current
     * time in microseconds and polls every 10 ms. State 1 also polls every 10 ms, states 2 and 3
     * every 10 s and state 4 every 500 ms. Any other value throws IllegalStateException.
     */
    public final void setState(int i) {
        this.state = i;
        if (i == 0) {
            this.positionBaseUs = 0L;
            this.lastFramePositionUs = -1L;
            this.systemTimeUs = System.nanoTime() / 1000;
            this.intervalUs = 10000;
            return;
        }
        if (i != 1) {
            if (i == 2 || i == 3) {
                this.intervalUs = 10000000L;
                return;
            } else if (i == 4) {
                this.intervalUs = 500000L;
                return;
            } else {
                throw new IllegalStateException();
            }
        }
        this.intervalUs = 10000;
    }

    public static final class TimestampHolder {
        public long lastSampleIndex;
        public final AudioTrack audioTrack;
        public final AudioTimestamp timestamp;
        public long lastSamplePosition;
        public long lastSampleTimeNs;

        public TimestampHolder(AudioTrack audioTrack) {
            this.audioTrack = audioTrack;
            this.timestamp = new AudioTimestamp();
        }
    }
}
