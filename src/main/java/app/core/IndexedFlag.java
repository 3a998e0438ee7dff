/*
 * Immutable value of a code, an index and an enabled flag; the of factory sets enabled to false.
 */
package app.core;

public class IndexedFlag {

    public final int code;
    public final int index;
    public final boolean enabled;

    public IndexedFlag(int code, int index, boolean enabled) {
        this.code = code;
        this.index = index;
        this.enabled = enabled;
    }

    public static IndexedFlag of(int code, int index) {
        return new IndexedFlag(code, index, false);
    }
}
