/*
 * Wraps a TrackOutputProvider and passes track creation and endTracks straight through. Any seek
 * map given to setSeekMap is wrapped before it is forwarded. The wrapper keeps seekability,
 * duration and each seek point's time unchanged. It adds offsetUs to the position of both returned
 * seek points.
 */
package app.core;

public final class TimeShiftedSource implements TrackOutputProvider {
    public final long offsetUs;
    public final TrackOutputProvider source;

    public TimeShiftedSource(long offsetUs, TrackOutputProvider source) {
        this.offsetUs = offsetUs;
        this.source = source;
    }

    @Override
    public TrackOutput track(int id, int type) {
        // Tracks are neither wrapped nor offset; only seek positions are changed.
        return source.track(id, type);
    }

    @Override
    public void setSeekMap(final SeekMap2 seekMap) {
        // Wraps the incoming map before forwarding it, so the wrapped provider never sees the
        // original map.
        source.setSeekMap(
                new SeekMap2() {

                    @Override
                    public boolean isSeekable() {
                        return seekMap.isSeekable();
                    }

                    @Override
                    public long getDurationUs() {
                        return seekMap.getDurationUs();
                    }

                    @Override
                    public SeekMap2.SeekPoints getSeekPoints(long timeUs) {
                        // Example: offsetUs 500 and a first point at time 2000 with position 1000
                        // give a point with time 2000 and position 1500; the second point is
                        // shifted the same way.
                        SeekMap2.SeekPoints seekPoints = seekMap.getSeekPoints(timeUs);
                        return new SeekMap2.SeekPoints(
                                new SeekPoint(
                                        seekPoints.first.timeUs, seekPoints.first.position + offsetUs),
                                new SeekPoint(
                                        seekPoints.second.timeUs, seekPoints.second.position + offsetUs));
                    }
                });
    }

    @Override
    public void endTracks() {
        // Forwarded with no extra work.
        source.endTracks();
    }
}
