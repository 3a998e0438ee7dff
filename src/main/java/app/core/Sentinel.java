/*
 * One shared marker instance, created when the class loads.
 */
package app.core;

public final class Sentinel implements TypedMarker {
   public static final Sentinel INSTANCE;

   static {
      Sentinel sentinel = new Sentinel();
      INSTANCE = sentinel;
   }
}
