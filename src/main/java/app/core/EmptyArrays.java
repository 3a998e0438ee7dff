/*
 * Shared zero-length Callback array, so callers need not allocate a new empty one.
 */
package app.core;

public final class EmptyArrays {
   public static final Callback<UnitValue>[] EMPTY = new Callback[0];
}
