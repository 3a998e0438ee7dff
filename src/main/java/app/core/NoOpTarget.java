/*
 * Shared callback that does nothing: clear is empty and the index is always zero.
 */
package app.core;

public final class NoOpTarget implements IndexedCallback {
   public static final NoOpTarget INSTANCE = new NoOpTarget();

   @Override
   public void clear() {
   }

   @Override
   public int getIndex() {
      return 0;
   }
}
