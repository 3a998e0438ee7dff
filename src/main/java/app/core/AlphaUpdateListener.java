/*
 * Copies each animation frame's value into the alpha of the delegate's active icon view, so the
 * animator must produce Float values.
 */
package app.core;

import android.animation.ValueAnimator;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final ClearTextEndIconDelegate holder;

  public AlphaUpdateListener(ClearTextEndIconDelegate delegate) {
    this.holder = delegate;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float alpha = ((Float) animation.getAnimatedValue()).floatValue();
    this.holder.activeIconView.setAlpha(alpha);
  }
}
