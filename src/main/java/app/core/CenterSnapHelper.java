/*
 * Works out how far a RecyclerView must scroll so that a target child's center lines up with the
 * center of the visible area. It also finds which child currently sits closest to that center.
 * Distances are measured through one orientation helper per axis, created lazily and rebuilt
 * whenever a different layout manager is passed.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CenterSnapHelper extends SnapHelperBase {

   public OrientationHelper horizontalHelper;

   public OrientationHelper verticalHelper;


   @Override
   public int[] calculateDistanceToFinalSnap(
         RecyclerView.LayoutManager layoutManager, View targetView) {
      // Index 0 holds the horizontal distance and index 1 the vertical one, and an axis the layout
      // manager cannot scroll gets 0.
      int[] out = new int[2];

      if (layoutManager.canScrollHorizontally()) {
         out[0] = distanceToCenter(targetView,getHorizontalHelper(layoutManager));
      } else {
         out[0] = 0;
      }

      if (layoutManager.canScrollVertically()) {
         out[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
      } else {
         out[1] = 0;
      }

      return out;
   }

   public final OrientationHelper getHorizontalHelper(
         RecyclerView.LayoutManager layoutManager) {
      if (horizontalHelper == null || horizontalHelper.layoutManager != layoutManager) {
         horizontalHelper = new HorizontalOrientationHelper(layoutManager);
      }
      return horizontalHelper;
   }

   public final OrientationHelper getVerticalHelper(
         RecyclerView.LayoutManager layoutManager) {
      if (verticalHelper == null || verticalHelper.layoutManager != layoutManager) {
         verticalHelper = new RecyclerOrientationHelper(layoutManager);
      }
      return verticalHelper;
   }


   public final int distanceToCenter(View targetView, OrientationHelper helper) {
      final int childCenter = helper.getDecoratedStart(targetView)
            + (helper.getDecoratedMeasurement(targetView) / 2);
      // The container center is the start padding plus half of getEnd(). For example, padding 0
      // and end 1000 give a center of 500. A child starting at 400 with size 300 has center 550,
      // so the distance is 50, and a positive value means the child sits past center.
      final int containerCenter = helper.getStartPadding()
            + (helper.getEnd() / 2);
      return childCenter - containerCenter;
   }

   public final View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
      int childCount = layoutManager.getChildCount();
      if (childCount == 0) {
         return null;
      }

      View closestChild = null;
      final int center = helper.getStartPadding()
            + (helper.getEnd() / 2);
      int absClosest = Integer.MAX_VALUE;

      for (int i = 0; i < childCount; i++) {
         final View child = layoutManager.getChildAt(i);
         final int childCenter = helper.getDecoratedStart(child)
               + (helper.getDecoratedMeasurement(child) / 2);
         final int absDistance = Math.abs(childCenter - center);

         // The strict comparison keeps the earliest child when two are tied, and an empty layout
         // has already returned null above.
         if (absDistance < absClosest) {
            absClosest = absDistance;
            closestChild = child;
         }
      }
      return closestChild;
   }
}
