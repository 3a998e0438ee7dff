/*
 * Forwards nested scroll and fling events from one view to the ancestor that accepted them,
 * storing one parent for touch scrolls (type 0) and one for non-touch scrolls (type 1).
 * startNestedScroll must run first: it walks up the parent chain, stores the first parent that
 * accepts and notifies it. The dispatch methods then send events only to that stored parent, and
 * stopNestedScroll notifies it and clears it. While enabled is false the dispatch methods return
 * false, but startNestedScroll still returns true if a parent is already stored, and
 * stopNestedScroll does not check the flag.
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.view.ViewParent;

public class NestedScrollHelper {
   public final View view;
   /**
    * A scratch array used as the consumed buffer when a caller passes none, so repeated events
    * reuse one array.
    */
   public int[] cachedOffset;
   public boolean enabled;
   /**
    * Set by startNestedScroll and cleared by stopNestedScroll for their type, and dispatch of that
    * type does nothing while the field is null.
    */
   public ViewParent touchParent;
   public ViewParent nonTouchParent;

   /**
    * Flings always go to the touch-type parent, and the result is whatever that parent returns.
    */
   public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
      if (!enabled) {
         return false;
      }

      ViewParent parent = getNestedScrollParent(0);
      if (parent != null) {
         return DrawableUtils.dispatchNestedFling(parent, view, velocityX, velocityY, consumed);
      }

      return false;
   }

   public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
      return dispatchNestedScrollInternal(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
            offsetInWindow, 0, null);
   }

   /**
    * Returns true only when a parent is stored and at least one delta is nonzero. When
    * offsetInWindow is given, it receives how far the view moved in the window while the parent
    * handled the event, found by reading the location before and after. For example, 100,300
    * before and 100,260 after yields 0,-40.
    */
   public final boolean dispatchNestedScrollInternal(
         int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
         int[] offsetInWindow, int type, int[] consumed) {
      if (!enabled) {
         return false;
      }

      final ViewParent parent = getNestedScrollParent(type);
      if (parent == null) {
         return false;
      }

      if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
         int startX = 0;
         int startY = 0;
         if (offsetInWindow != null) {
            view.getLocationInWindow(offsetInWindow);
            startX = offsetInWindow[0];
            startY = offsetInWindow[1];
         }

         // Only the scratch array is zeroed here, so a consumed array supplied by the caller keeps
         // whatever values it already held.
         if (consumed == null) {
            if (cachedOffset == null) cachedOffset = new int[2];
            consumed = cachedOffset;
            cachedOffset[0] = 0;
            cachedOffset[1] = 0;
         }

         DrawableUtils.dispatchNestedScroll(parent, view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
               type, consumed);

         if (offsetInWindow != null) {
            view.getLocationInWindow(offsetInWindow);
            offsetInWindow[0] -= startX;
            offsetInWindow[1] -= startY;
         }
         return true;
      } else if (offsetInWindow != null) {
         offsetInWindow[0] = 0;
         offsetInWindow[1] = 0;
      }

      return false;
   }

   public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
      if (!enabled) {
         return false;
      }

      ViewParent parent = getNestedScrollParent(0);
      if (parent != null) {
         return DrawableUtils.dispatchNestedPreFling(parent, view, velocityX, velocityY);
      }

      return false;
   }

   /**
    * Unlike the scroll path, consumed is always reset to zero before the parent sees it. The
    * result reports whether the parent actually consumed part of dx or dy, not just whether it was
    * called.
    */
   public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed,
         int[] offsetInWindow, int type) {
      if (!enabled) {
         return false;
      }

      final ViewParent parent = getNestedScrollParent(type);
      if (parent == null) {
         return false;
      }

      if (dx != 0 || dy != 0) {
         int startX = 0;
         int startY = 0;
         if (offsetInWindow != null) {
            view.getLocationInWindow(offsetInWindow);
            startX = offsetInWindow[0];
            startY = offsetInWindow[1];
         }

         if (consumed == null) {
            if (cachedOffset == null) cachedOffset = new int[2];
            consumed = cachedOffset;
         }
         consumed[0] = 0;
         consumed[1] = 0;

         DrawableUtils.dispatchNestedPreScroll(parent, view, dx, dy, consumed, type);

         if (offsetInWindow != null) {
            view.getLocationInWindow(offsetInWindow);
            offsetInWindow[0] -= startX;
            offsetInWindow[1] -= startY;
         }
         return consumed[0] != 0 || consumed[1] != 0;
      } else if (offsetInWindow != null) {
         offsetInWindow[0] = 0;
         offsetInWindow[1] = 0;
      }

      return false;
   }

   // type 0 is a touch scroll, type 1 a non-touch scroll
   public final ViewParent getNestedScrollParent(int type) {
      // Any other type maps to no parent, so every dispatch with that type returns false.
      switch (type) {
         case 1:
            return nonTouchParent;
         case 0:
            return touchParent;
         default:
            return null;
      }
   }

   public boolean hasNestedScrollParent(int type) {
      return getNestedScrollParent(type) != null;
   }

   public NestedScrollHelper(View view) { this.view = view; }

   public boolean startNestedScroll(int axes, int type) {
      if (hasNestedScrollParent(type)) {
         return true;
      }
      if (!enabled) {
         return false;
      }

      // As the walk climbs, child tracks the ancestor's direct child on the path, which the parent
      // callbacks receive together with the originating view.
      ViewParent p = view.getParent();
      View child = view;
      while (p != null) {
         boolean result = false;
         if (p instanceof NestedScrollListener) {
            result = ((NestedScrollListener) p).onStartNestedScroll(child, view, axes, type);
         } else if (type == 0) {
            try {
               result = p.onStartNestedScroll(child, view, axes);
            } catch (AbstractMethodError e) {
               Log.e("ViewParentCompat", "ViewParent " + p + " does not implement interface " +
                     "method onStartNestedScroll", e);
            }
         }
         if (result) {
            switch (type) {
               case 0:
                  touchParent = p;
                  break;
               case 1:
                  nonTouchParent = p;
                  break;
            }

            if (p instanceof NestedScrollListener) {
               ((NestedScrollListener) p).onNestedScrollAccepted(child, view, axes, type);
            } else if (type == 0) {
               try {
                  p.onNestedScrollAccepted(child, view, axes);
               } catch (AbstractMethodError e) {
                  Log.e("ViewParentCompat", "ViewParent " + p + " does not implement interface " +
                        "method onNestedScrollAccepted", e);
               }
            }
            return true;
         }
         // A parent that is not a View leaves child unchanged, and the walk ends when getParent
         // returns null, making the method return false.
         if (p instanceof View) {
            child = (View) p;
         }
         p = p.getParent();
      }

      return false;
   }

   public void stopNestedScroll(int type) {
      ViewParent parent = getNestedScrollParent(type);
      if (parent != null) {
         if (parent instanceof NestedScrollListener) {
            ((NestedScrollListener) parent).onStopNestedScroll(view, type);
         } else if (type == 0) {
            try {
               parent.onStopNestedScroll(view);
            } catch (AbstractMethodError e) {
               Log.e("ViewParentCompat", "ViewParent " + parent + " does not implement interface " +
                     "method onStopNestedScroll", e);
            }
         }

         // Clearing after notification means a later dispatch of this type returns false until a
         // new start succeeds.
         switch (type) {
            case 0:
               touchParent = null;
               break;
            case 1:
               nonTouchParent = null;
               break;
         }
      }
   }
}
