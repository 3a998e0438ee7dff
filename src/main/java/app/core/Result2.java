/*
 * Holds either a value or an error, one from each constructor, with the other field left null.
 */
package app.core;

import java.util.Arrays;

public final class Result2<V> {
   public final V value;
   public final Throwable error;

   public Result2(V value) {
      super();
      this.value = value;
      this.error = null;
   }

   public Result2(Throwable e) {
      super();
      this.error = e;
      this.value = null;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof Result2)) {
         return false;
      } else {
         Result2 other = (Result2)o;
         V value = this.value;
         if (value != null && value.equals(other.value)) {
            return true;
         } else {
            Throwable error = this.error;
            if (error != null && other.error != null) {
               return error.toString().equals(other.error.toString());
            } else {
               return false;
            }
         }
      }
   }

   @Override
   public int hashCode() {
      return Arrays.hashCode(new Object[]{this.value, this.error});
   }
}
