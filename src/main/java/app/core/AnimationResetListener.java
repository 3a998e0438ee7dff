/*
 * Animation listener that resets a stored animation each time an animation it listens to starts;
 * the activity given to the constructor is not kept.
 */
package app.core;

import android.view.animation.Animation;

import com.ns.phone.boost.cleaner.app.locker.LockerAssistActivity;

public class AnimationResetListener implements Animation.AnimationListener {
   public final Animation animation;

   public AnimationResetListener(LockerAssistActivity activity, Animation animation) {
      this.animation = animation;
   }

   @Override
   public void onAnimationStart(Animation animation) {
      // This resets the stored animation, not the one passed as the argument, which may be a
      // different object.
      this.animation.reset();
   }
   @Override
   public void onAnimationEnd(Animation animation) {
   }
   @Override
   public void onAnimationRepeat(Animation animation) {
   }
}
