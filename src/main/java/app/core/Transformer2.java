/*
 * An Outcome whose apply turns one input into its result.
 */
package app.core;

public interface Transformer2<P1, R> extends Outcome<R> {
   R apply(P1 one);
}
