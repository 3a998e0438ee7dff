/*
 * Holds fixed start and end bounds, a mutable count and the ModuleRecord given as parent.
 */
package app.core;

public final class Segment {
    public final int start;
    public final int end;
    public int count;
    public final ModuleRecord parent;
    public Segment(int start, int end, int count, ModuleRecord record) {
        this.start = start;
        this.end = end;
        this.count = count;
        this.parent = record;
    }
}
