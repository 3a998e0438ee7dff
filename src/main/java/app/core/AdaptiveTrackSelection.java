/*
 * Holds a track selection over a track group together with an event dispatcher and a time source,
 * and supplies a static helper that appends duration samples to a list of builders. The
 * constructor passes the group, tracks and reason to TrackSelectionBase. When the
 * retain-after-discard duration is shorter than the quality-increase duration, it only logs a
 * warning and changes nothing. The playback-speed, enable and disable hooks do nothing, and the
 * selection reason is always 0.
 */
package app.core;

import android.util.Log;

import java.util.List;

public class AdaptiveTrackSelection extends TrackSelectionBase {
    public final EventDispatcher meter;
    public final TimeSource selectionCriteria;

    public AdaptiveTrackSelection(TrackGroupArray trackGroupArray, int[] tracks, int reason, EventDispatcher eventDispatcher, long minDurationForQualityIncreaseMs, long minDurationForQualityDecreaseMs, long minDurationToRetainAfterDiscardMs, float bandwidthFraction, float bufferedFractionToLiveEdge, List<DurationSample> list, TimeSource timeSource) {
        super(trackGroupArray, tracks, reason);
        if (minDurationToRetainAfterDiscardMs < minDurationForQualityIncreaseMs) {
            Log.w("AdaptiveTrackSelection", "Adjusting minDurationToRetainAfterDiscardMs to be at least minDurationForQualityIncreaseMs");
        }
        this.meter = eventDispatcher;
        ImmutableList.copyOf(list);
        this.selectionCriteria = timeSource;
    }

    /**
     * Sums all durations and then gives each non-null builder at index i a sample of (total,
     * durations[i]); for example, {100, 300} gives (400, 100) and (400, 300). durations must have
     * at least builders.size() entries, or indexing throws.
     */
    public static void updateDurationWeights(List<ImmutableList.Builder<DurationSample>> builders, long[] durations) {
        long total = 0;
        for (long duration : durations) {
            total += duration;
        }
        for (int i = 0; i < builders.size(); i++) {
            ImmutableList.Builder<DurationSample> builder = builders.get(i);
            if (builder != null) {
                builder.add(new DurationSample(total, durations[i]));
            }
        }
    }

    /**
     * The speed, enable and disable callbacks have empty bodies, so the selection keeps no
     * per-playback state.
     */
    @Override
    public void onPlaybackSpeed(float speed) {
    }

    @Override
    public void enable() {
    }

    @Override
    public void disable() {
    }

    @Override
    public int getSelectionReason() {
        return 0;
    }

    public static final class DurationSample {
        public final long startTimeUs;
        public final long durationUs;

        public DurationSample(long startTimeUs, long durationUs) {
            this.startTimeUs = startTimeUs;
            this.durationUs = durationUs;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DurationSample)) {
                return false;
            }
            DurationSample durationSample = (DurationSample) obj;
            return this.startTimeUs == durationSample.startTimeUs && this.durationUs == durationSample.durationUs;
        }

        @Override
        public int hashCode() {
            // Each long is truncated to int before combining, which keeps the hash consistent with
            // equals, since equal samples truncate alike.
            return (((int) this.startTimeUs) * 31) + ((int) this.durationUs);
        }
    }

    public static class Factory implements TrackSelectionSpec.Factory {
        public final TimeSource selectionCriteria;

        /**
         * The no-argument factory always uses TimeSource.DEFAULT.
         */
        public Factory() {
            TimeSource timeSource = TimeSource.DEFAULT;
            this.selectionCriteria = timeSource;
        }
    }
}
