/*
 * Immutable holder of eight ints, assigned in constructor parameter order: endY, startY, startX,
 * left, endX, bottom, top, right.
 */
package app.core;

public final class IntQuad {
   public final int endY;
   public final int startY;
   public final int startX;
   public final int left;
   public final int endX;
   public final int bottom;
   public final int top;
   public final int right;

   public IntQuad(int endY, int startY, int startX, int left, int endX, int bottom, int top, int right) {
      this.endY = endY;
      this.startY = startY;
      this.startX = startX;
      this.left = left;
      this.endX = endX;
      this.bottom = bottom;
      this.top = top;
      this.right = right;
   }
}
