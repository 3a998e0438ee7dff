/*
 * An Outcome that can also be computed from two arguments through apply2.
 */
package app.core;

public interface BiFunctionCallback<P1, P2, R> extends Outcome<R> {
    R apply2(P1 param1, P2 param2);
}
