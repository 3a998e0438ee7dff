/*
 * Places a tab indicator drawable partway between two tabs. Its left and right edges move at
 * different eased rates, so the indicator widens and then narrows while it slides. Tab edges come
 * from getTabRect and are blended with AnimationMath.interpolate.
 */
package app.core;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Moves the {@link TabLayout} indicator between two tabs with sine easing.
 */
public class TabIndicatorAnimator extends TabIndicatorBase {

  /** Ease-in Sine easing. */
  public static float easeInSine(float v) {
    // Maps 0 to 0 and 1 to 1, and gives about 0.29 at 0.5, so it starts slowly.
    return (float) (1 - Math.cos(v * Math.PI / 2) );
  }

  @Override
  public void updateIndicator(
      TabLayout tabLayout,
      View startTabView,
      View endTabView,
      float offsetFraction,
      Drawable tabIndicator) {
    RectF startIndicator = getTabRect(tabLayout, startTabView);
    RectF endIndicator = getTabRect(tabLayout, endTabView);
    float startLeftBounds;
    float startRightBounds;

    // The leading edge uses sine, about 0.71 at half way, and the trailing edge about 0.29, which
    // stretches the indicator mid-move. Equal left edges take the else branch.
    if (startIndicator.left < endIndicator.left) {
      // Moving right
      startLeftBounds = easeInSine(offsetFraction);
      startRightBounds = (float) Math.sin(offsetFraction * Math.PI / 2.0);
    } else {
      // Moving left
      startLeftBounds = (float) Math.sin(offsetFraction * Math.PI / 2.0);
      startRightBounds = easeInSine(offsetFraction);
    }

    int left =
        AnimationMath.interpolate(
            (int) startIndicator.left, (int) endIndicator.left, startLeftBounds);
    int right =
        AnimationMath.interpolate(
            (int) startIndicator.right, (int) endIndicator.right, startRightBounds);
    // Only the horizontal edges change; top and bottom come from the drawable's current bounds.
    tabIndicator.setBounds(
        left,
        tabIndicator.getBounds().top,
        right,
        tabIndicator.getBounds().bottom);
  }
}
