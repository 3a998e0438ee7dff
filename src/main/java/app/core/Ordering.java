/*
 * Chained comparison result. EQUAL keeps comparing and turns each compare into LESS, GREATER or
 * itself according to the sign. LESS and GREATER are OrderingResult instances that ignore any
 * further compare and return themselves. A caller starts from EQUAL, chains compares field by
 * field, and reads value() as -1, 0 or 1, so the first field that differs decides.
 */
package app.core;

import java.util.Comparator;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class Ordering {

   public static final Ordering EQUAL = new Ordering() {
      public Ordering fromSign(int sign) {
         // Any negative sign maps to LESS and any positive sign to GREATER, so a comparator result
         // of -7 collapses to -1.
         return sign < 0 ? LESS : (sign > 0 ? GREATER : EQUAL);
      }

      @Override
      public Ordering compareInts(int left, int right) {
         // Uses relational operators rather than subtraction, so extreme pairs such as MIN_VALUE
         // and 1 cannot overflow.
         return this.fromSign(left < right ? -1 : (left > right ? 1 : 0));
      }

      @Override
      public Ordering compareBooleans(boolean left, boolean right) {
         // false sorts before true, so compareBooleans(true, false) gives GREATER.
         return this.fromSign(left == right ? 0 : (left ? 1 : -1));
      }

      @Override
      public <T> Ordering compareWith(@NullableDecl T left, @NullableDecl T right, Comparator<T> comparator) {
         // The values may be null; how null is ordered is left to the comparator.
         return this.fromSign(comparator.compare(left, right));
      }

      @Override
      public Ordering compareBooleansReversed(boolean left, boolean right) {
         // The order is reversed so that true sorts first: compareBooleansReversed(true, false)
         // gives LESS.
         return this.fromSign(right == left ? 0 : (right ? 1 : -1));
      }

      @Override
      public int value() {
         return 0;
      }
   };

   public static final Ordering LESS = new OrderingResult(-1);

   public static final Ordering GREATER = new OrderingResult(1);

   public Ordering() {
   }

   public abstract Ordering compareInts(int left, int right);

   public abstract Ordering compareBooleans(boolean left, boolean right);

   public abstract <T> Ordering compareWith(@NullableDecl T left, @NullableDecl T right, Comparator<T> comparator);

   public abstract Ordering compareBooleansReversed(boolean left, boolean right);

   public abstract int value();

   public static final class OrderingResult extends Ordering {

      public final int value;

      public OrderingResult(int value) {
         super();
         this.value = value;
      }

      @Override
      public int value() {
         return this.value;
      }

      @Override
      public Ordering compareInts(int left, int right) {
         // Once the result is decided, later compares have no effect; for example,
         // LESS.compareInts(9, 1) still returns LESS.
         return this;
      }

      @Override
      public Ordering compareBooleans(boolean left, boolean right) {
         return this;
      }

      @Override
      public <T> Ordering compareWith(@NullableDecl T left, @NullableDecl T right, @NullableDecl Comparator<T> comparator) {
         return this;
      }

      @Override
      public Ordering compareBooleansReversed(boolean left, boolean right) {
         return this;
      }
   }
}
