/*
 * Keeps the owner's animators list in step with running animations by adding each animation when
 * it starts.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** An AnimatorListenerAdapter used to keep track of running animations. */
public class AnimatorTracker2 extends AnimatorListenerAdapter {

  public final BoostActivityEvent owner;
  public final LookupMap activeAnimators;

  public AnimatorTracker2(BoostActivityEvent owner, LookupMap activeAnimators) {
    super();
    this.owner = owner;
    this.activeAnimators = activeAnimators;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // On end, the animation is removed from both the shared activeAnimators map and the owner's
    // list, so neither keeps a finished animation.
    activeAnimators.remove(animation);
    owner.animators.remove(animation);
  }

  @Override
  public void onAnimationStart(Animator animation) {
    owner.animators.add(animation);
  }
}
