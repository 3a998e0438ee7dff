/*
 * Pairs a completed result with the handler to run if cancellation comes afterwards, and compares
 * by value over both fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class CompletedWithCancellation {
   public final Object result;
   public final SafeCastFunction<Throwable, UnitValue> onCancellation;

   public CompletedWithCancellation(Object result, SafeCastFunction<? super Throwable, UnitValue> onCancellation) {
      super();
      this.result = result;
      // The unchecked cast narrows the wildcard type so the stored handler can be called with any
      // Throwable.
      this.onCancellation = (SafeCastFunction<Throwable, UnitValue>) onCancellation;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CompletedWithCancellation)) {
         return false;
      } else {
         CompletedWithCancellation that = (CompletedWithCancellation)other;
         // Intrinsics.areEqual counts two nulls as equal.
         if (!Intrinsics.areEqual(this.result, that.result)) {
            return false;
         } else if (!Intrinsics.areEqual(this.onCancellation, that.onCancellation)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      Object result = this.result;
      // A null result hashes as 0, but onCancellation is dereferenced unchecked, so it must be
      // non-null. Example: result hash 5 and handler hash 7 give 5*31+7 = 162.
      int resultHash = result == null?0:result.hashCode();
      return resultHash * 31 + this.onCancellation.hashCode();
   }

   @Override
   public String toString() {
      return ViewLogUtils.newBuilderWith("CompletedWithCancellation(result=").append(this.result).append(", onCancellation=").append(this.onCancellation).append(')').toString();
   }
}
