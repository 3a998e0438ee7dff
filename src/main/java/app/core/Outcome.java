/*
 * Generic interface over a result type R that declares no methods.
 */
package app.core;

public interface Outcome<R> {
}
