/*
 * Wraps one float ValueAnimator that runs 0 to 1, or 1 to 0 when reversed, and attaches the
 * optional end listener when the animator is fetched.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public class FadeAnimator {

  public interface EndListener {
    void onAnimationEnd2();
  }

  public interface ProgressListener {
    void onProgress(float progress);
  }

  public final ValueAnimator animator;
  public EndListener listener;

  /**
   * @param reverse If true, the animator runs from 1 to 0; otherwise it runs from 0 to 1.
   */
  public FadeAnimator(boolean reverse) {
    if (reverse) {
      animator = ValueAnimator.ofFloat(1.0f, 0);
    } else {
      animator = ValueAnimator.ofFloat(0.0f, 1.0f);
    }
  }

  public ValueAnimator getAnimator() {
    // The listener is checked here, not at construction, so set it before calling this. Each call
    // with a listener adds another adapter, and each adapter reads the field when the animation
    // ends.
    if (listener != null) {
      animator.addListener(
          new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
              listener.onAnimationEnd2();
            }
          });
    }
    return animator;
  }
}
