/*
 * Accepts every string it is asked about; INSTANCE is the shared single instance.
 */
package app.core;

public final class AlwaysAllow implements StringMatcher {
   public static final AlwaysAllow INSTANCE = new AlwaysAllow();

   @Override
   public final boolean matches(String value) {
      return true;
   }
}
