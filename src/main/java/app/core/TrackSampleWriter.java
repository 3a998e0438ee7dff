/*
 * Writes each received buffer as one sample to a track output, stamped with a time taken from an
 * rx adjuster. onChunk must run first, because it stores the adjuster, asks the provider for the
 * output and sends the initial format built from the constructor string. onBufferReady rebuilds
 * and resends the format when the adjuster's new_() value changes. It writes nothing while either
 * time equals the sentinel -9223372036854775807L.
 */
package app.core;

import app.core.aw;
import app.core.cq;
import app.core.js;
import app.core.kx;
import app.core.pq;
import app.core.rx;
import app.core.sm;

public final class TrackSampleWriter implements SampleCallback {
    public sm format;
    public pq output;
    public rx timestampAdjuster;

    public TrackSampleWriter(String str) {
        sm.l11l formatBuilder = new sm.l11l();
        formatBuilder.catch_ = str;
        this.format = formatBuilder.do__2();
    }

    @Override // app.core.SampleCallback
    public void onBufferReady(kx parsableByteArray) {
        aw.goto_(this.timestampAdjuster);
        rx adjuster = this.timestampAdjuster;
        long adjustedTimestamp;
        // Offset timestamp when one is set, otherwise the adjuster's own value
        synchronized (adjuster) {
            long timestamp = adjuster.for_;
            adjustedTimestamp = timestamp != -9223372036854775807L ? timestamp + adjuster.if__2 : adjuster.for_();
        }
        long lastSampleTimestamp = this.timestampAdjuster.new_();
        if (adjustedTimestamp != -9223372036854775807L && lastSampleTimestamp != -9223372036854775807L) {
            // Only a changed value produces a new format; an unchanged value sends nothing.
            if (lastSampleTimestamp != this.format.return_) {
                sm.l11l builder = this.format.for_();
                builder.super_ = lastSampleTimestamp;
                this.format = builder.do__2();
                this.output.new_(this.format);
            }
            // All remaining bytes form one sample, written with flag value 1 and no offset.
            int bytesLeft = parsableByteArray.do__2();
            this.output.do__2(parsableByteArray, bytesLeft);
            this.output.for_(adjustedTimestamp, 1, bytesLeft, 0, null);
        }
    }

    @Override // app.core.SampleCallback
    public void onChunk(rx timestampAdjuster, cq trackOutputProvider, js.ll1l idGenerator) {
        this.timestampAdjuster = timestampAdjuster;
        idGenerator.generateNewId();
        this.output = trackOutputProvider.class_(idGenerator.getTrackId(), 5);
        this.output.new_(this.format);
    }
}
