package app.core;

import android.view.animation.Animation;

import com.ns.phone.boost.cleaner.app.locker.LockerAssistActivity;

public class AnimationResetListener extends AnimationListenerAdapter {
   public final Animation animation;

   public AnimationResetListener(LockerAssistActivity activity, Animation animation) {
      this.animation = animation;
   }

   @Override
   public void onAnimationStart(Animation animation) {
      this.animation.reset();
   }
}
