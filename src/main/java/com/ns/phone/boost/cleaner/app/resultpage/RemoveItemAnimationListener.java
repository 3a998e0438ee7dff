/*
 * When the removal animation started by animateRemoveItem ends, this listener posts a
 * RemoveItemRunnable on the activity's handler. The item therefore leaves the list in a later
 * message, and onDestroy's handler cleanup drops that message after destruction.
 */
package com.ns.phone.boost.cleaner.app.resultpage;

import android.view.animation.Animation;

import app.core.ActionData;

public class RemoveItemAnimationListener implements Animation.AnimationListener {
    public final BoostResultActivity activity;
    public final ActionData actionData;

    public RemoveItemAnimationListener(BoostResultActivity activity, ActionData item) {
        this.activity = activity;
        this.actionData = item;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.uiHandler.post(new RemoveItemRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
