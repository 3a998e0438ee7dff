package app.core;

import javax.annotation.Nullable;

/**
 * A piece of a byte buffer, linked with its neighbours in a circular list.
 */
public final class Segment2 {

    public final byte[] data;
    public int pos;
    public int limit;
    public boolean shared;
    public boolean owner;

    public Segment2 next;

    public Segment2 prev;

    public Segment2() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }


    public Segment2(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /**
     * Removes this segment from the list and returns the next one, or {@code null} if it was the only one.
     */
    @Nullable public final Segment2 pop() {
        Segment2 result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }


    /**
     * Inserts a segment after this one.
     * @param segment the segment to insert
     * @return the inserted segment
     */
    public final Segment2 push(Segment2 segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }

    /**
     * @return a new segment that shares the same data.
     *
     * <p>This method sets {@code shared} to {@code true} as a side effect.
     */
    public final Segment2 sharedCopy() {
        shared = true;
        return new Segment2(data, pos, limit, true ,false);
    }

    /**
     * Moves bytes from this segment to the end of another one.
     *
     * @param sink the segment that receives the bytes
     * @param byteCount number of bytes to move
     */
    public final void compact(Segment2 sink, int byteCount) {
        if (!sink.owner) throw new IllegalArgumentException();
        if (sink.limit + byteCount > 8192) {
            // Not enough room at the end: shift sink's bytes to the front first
            if (sink.shared) throw new IllegalArgumentException();
            if (sink.limit + byteCount - sink.pos > 8192) throw new IllegalArgumentException();
            System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }

        System.arraycopy(data, pos, sink.data, sink.limit, byteCount);
        sink.limit += byteCount;
        pos += byteCount;
    }
}
