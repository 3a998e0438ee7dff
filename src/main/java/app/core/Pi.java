/*
 * Wait response that holds a fixed delay in milliseconds and equals any RequestWaitResponse
 * reporting the same delay.
 */
package app.core;

public final class Pi extends RequestWaitResponse {
   public final long do__2;

   public Pi(long do__2) {
      this.do__2 = do__2;
   }

   @Override
   public long nextRequestWaitMillis() {
      return this.do__2;
   }

   @Override
   public boolean equals(Object object) {
      if (object == this) {
         return true;
      } else {
         return object instanceof RequestWaitResponse && this.do__2 == ((RequestWaitResponse) object).nextRequestWaitMillis();
      }
   }

   @Override
   public int hashCode() {
      long value = this.do__2;
      // Folds the high 32 bits into the low bits, then XORs with 1000003: a delay of 1 gives 1 ^
      // 1000003 = 1000002.
      return (int) ((value >>> 32 ^ value) ^ 1000003L);
   }

   @Override
   public String toString() {
      return ViewLogUtils.newBuilderWith("LogResponse{nextRequestWaitMillis=").append(this.do__2).append("}").toString();
   }
}
