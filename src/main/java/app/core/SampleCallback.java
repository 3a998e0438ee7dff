/*
 * Receives sample buffers that are ready, and chunks together with their timestamp adjuster and
 * track output.
 */
package app.core;

public interface SampleCallback {

    void onBufferReady(ParsableByteArray sampleData);

    void onChunk(TimestampAdjuster adjuster, TrackOutputProvider output, Chunks.ChunkInfo chunk);
}
