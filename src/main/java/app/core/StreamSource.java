/*
 * Base for sources that accept delivered objects and open a TrackStream for the given format
 * entries, possibly throwing RendererException.
 */
package app.core;

public abstract class StreamSource {
    public EventDispatcher eventDispatcher;

    public abstract void deliver(Object obj);

    public abstract TrackStream openStream(FormatEntry[] formatEntries, TimelineHint positionState, SourceInfo.EventDispatchInfo eventRecord, Allocator loadController) throws RendererException;
}
