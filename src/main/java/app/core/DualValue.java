/*
 * Keeps two int values fed from a pair of inputs; update records the raw inputs, sets updated, and
 * copies each usable input into primary or secondary.
 */
package app.core;

public class DualValue {
   public int primary = 0;
   public int secondary = 0;
   public int inputA = Integer.MIN_VALUE;
   public int inputB = Integer.MIN_VALUE;
   public int counter = 0;
   public int offset = 0;
   public boolean swapped = false;
   public boolean updated = false;

   public void update(int a, int b) {
      this.inputA = a;
      this.inputB = b;
      this.updated = true;
      // When swapped, b feeds primary and a feeds secondary; an input equal to Integer.MIN_VALUE
      // leaves the old value in place.
      if (this.swapped) {
         if (b != Integer.MIN_VALUE) {
            this.primary = b;
         }

         if (a != Integer.MIN_VALUE) {
            this.secondary = a;
         }
      } else {
         if (a != Integer.MIN_VALUE) {
            this.primary = a;
         }

         if (b != Integer.MIN_VALUE) {
            this.secondary = b;
         }
      }
   }
}
