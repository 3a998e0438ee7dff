/*
 * Copies each animation frame's value into one slot of a loading view's translateYCoords list and
 * redraws the view; each instance is bound to a single index.
 */
package app.core;

import android.animation.ValueAnimator;

import com.ns.phone.boost.cleaner.view.CirclesLoadingView;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CircleAnimationListener
  implements ValueAnimator.AnimatorUpdateListener
{
  public final CirclesLoadingView view;
  public final int index;
  
  public CircleAnimationListener(CirclesLoadingView view, int index)
  {
    this.view = view;
    this.index = index;
  }
  
  @Override
  public final void onAnimationUpdate(ValueAnimator animator)
  {
    List<Float> offsets = view.translateYCoords;
    int i = index;
    Intrinsics.checkNotNull(animator, StringDecoder.decode(""));
    Object animatedValue = animator.getAnimatedValue();
    // A null animated value throws instead of being stored, so no null is written into the list.
    if (animatedValue != null)
    {
      offsets.set(i, (Float)animatedValue);
      view.invalidate();
      return;
    }
    throw new NullPointerException(StringDecoder.decode(""));
  }
}
