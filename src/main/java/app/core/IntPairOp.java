/*
 * Declares two operations that each map a pair of ints, one to a start value and one to an end
 * value.
 */
package app.core;

public interface IntPairOp {
    int computeStart(int a, int b);

    int computeEnd(int a, int b);
}
