/*
 * Removes a list item once its fade-out animation ends. The end callback posts a RemoveItemTask on
 * the activity's handler, so the list and adapter change on the handler's thread after the
 * animation pass.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.view.animation.Animation;

import app.core.ActionData;

/** Animation listener used when removing an item from the list. */
public class ItemAnimationListener implements Animation.AnimationListener {

     public final CacheResultActivity activity;

         public final ActionData item;

    public ItemAnimationListener(CacheResultActivity activity, ActionData item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animation animation) {
            }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.handler.post(new RemoveItemTask(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
            }
}
