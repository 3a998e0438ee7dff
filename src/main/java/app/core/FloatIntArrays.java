/*
 * Pairs a float array with an int array. Both are stored as given, with no copy and no length
 * check.
 */
package app.core;

public class FloatIntArrays {
    public final float[] floats;
    public final int[] ints;

    public FloatIntArrays(float[] objectFloats, int[] objectInts) {
        this.floats = objectFloats;
        this.ints = objectInts;
    }
}
