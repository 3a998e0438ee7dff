/*
 * Mutable integer settings with a fixed id. The constructor replaces the defaults for start, end,
 * step, count and scale.
 */
package app.core;

public class Settings2 {
    public final int id;

    public int start=0;
    public int end=2;
    public int count=3;
    public int step=1;
    public int scale=2;

    public Settings2(
            int id,
            int start, int end, int curVal, int step, int count, int scale
    ) {
        this.id = id;
        this.start = start;
        this.end = end;
        this.step = step;
        this.count = count;
        this.scale = scale;
    }
}
