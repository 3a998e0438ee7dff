/*
 * When an animation starts and the owner has a listener list and is not opened, checks each
 * listener entry for null and throws NullPointerException on a null entry; otherwise it does
 * nothing.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.Iterator;
import java.util.Objects;

public class StartAnimationListener extends AnimatorListenerAdapter {
   public final DrawerHost owner;

   public StartAnimationListener(DrawerHost drawer) {
      owner = drawer;
   }

   @Override
   public void onAnimationStart(Animator animation) {
      super.onAnimationStart(animation);
      if (owner.listeners != null && !owner.opened) {
         Iterator iterator = owner.listeners.iterator();

         while (iterator.hasNext()) {
            DrawableListener entry = (DrawableListener) iterator.next();
            Objects.requireNonNull(entry);
         }
      }
   }
}
