/*
 * Holds two mutable long values, set together by the constructor.
 */
package app.core;

public class LongPair {
   public long first = 0;
   public long second = 0;

   public LongPair(long key, long value) {
      this.first = key;
      this.second = value;
   }
}
