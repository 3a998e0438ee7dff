/*
 * Applies window insets to a bottom sheet view. The top system inset is always stored on the
 * behavior, and the bottom inset is stored only when const_ is set. The view is then padded from
 * its initial padding plus the matching inset, on each side whose behavior flag is set. Top
 * padding keeps its current value.
 */
package app.core;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetInsetsListener implements InsetsHandler {
  public final BottomSheetBehavior behavior;
  public final boolean fitToContents;

  public BottomSheetInsetsListener(BottomSheetBehavior bottomSheetBehavior, boolean fitToContents) {
    this.behavior = bottomSheetBehavior;
    this.fitToContents = fitToContents;
  }

  @Override
  public WindowInsetsCompat onApplyInsets(
      View view, WindowInsetsCompat insets, Bounds initialPadding) {
    behavior.import_ = insets.getSystemWindowInsetTop();
    final boolean isRtl = ViewUtils.isLayoutRtl(view);
    int bottomPadding = view.getPaddingBottom();
    int leftPadding = view.getPaddingLeft();
    int rightPadding = view.getPaddingRight();

    if (behavior.const_) {
      behavior.while_ = insets.getSystemWindowInsetBottom();
      bottomPadding = initialPadding.bottom + behavior.while_;
    }

    if (behavior.final_) {
      // In RTL layouts start and end swap, so the left padding starts from the initial right
      // padding; e.g. initial right 8 plus a left inset of 24 gives a left padding of 32.
      leftPadding = (isRtl ? initialPadding.right : initialPadding.left) + insets.getSystemWindowInsetLeft();
    }

    if (behavior.super_) {
      rightPadding = (isRtl ? initialPadding.left : initialPadding.right) + insets.getSystemWindowInsetRight();
    }

    view.setPadding(leftPadding, view.getPaddingTop(), rightPadding, bottomPadding);

    if (this.fitToContents) {
      this.behavior.catch_ = insets.mImpl.getSystemWindowInsets().bottom;
    }
    if (behavior.const_ || this.fitToContents) {
      behavior.i(false);
    }
    // The insets are returned unchanged, so they can still be applied elsewhere.
    return insets;
  }

}
