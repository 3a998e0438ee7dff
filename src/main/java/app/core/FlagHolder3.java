/*
 * Base class holding an int bit set. A check is true only when every bit of the mask is set, and
 * addFlags only ever sets bits.
 */
package app.core;

public abstract class FlagHolder3 {
   public int flags;

   public final boolean hasFlags(int flag) {
      // Example: flags 5 with mask 4 gives true, but mask 6 gives false because bit value 2 is
      // clear.
      return (this.flags & flag) == flag;
   }

   public final boolean isFlagAOn() {
      return this.hasFlags(1);
   }

   public final boolean isBit28Set() {
      return this.hasFlags(268435456);
   }

   public final boolean isSignBitSet() {// 32nd bit
      return this.hasFlags(Integer.MIN_VALUE);
   }

   public final boolean isFlagCOn() {// 3rd bit
      return this.hasFlags(4);
   }

   public final void addFlags(int flag) {
      this.flags = flag | this.flags;
   }
}
