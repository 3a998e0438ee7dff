/*
 * Last step of the activity's animation chain, attached to the slide animator by
 * ChargeMonitorSlideListener and reaching the activity through its field. When the slide starts it
 * makes the icon visible. When the slide ends it reveals and fades in the bottom view, and shows
 * the action button with the same fade if the charge type and stored settings call for it.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import app.core.StringDecoder;
import app.core.PrefsHelper2;

public class ChargeMonitorFadeListener implements Animator.AnimatorListener {
    public final ChargeMonitorSlideListener slideListener;

    public ChargeMonitorFadeListener(ChargeMonitorSlideListener listener) {
        this.slideListener = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        slideListener.activity.iconView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        slideListener.activity.bottomView.setVisibility(View.VISIBLE);
        
        // One Animation instance is started on both the bottom view and the button, so they fade
        // in together.
        Animation fadeAnimation = AnimationUtils.loadAnimation(slideListener.activity, R.anim.a2);
        fadeAnimation.setDuration(800L);
        
        String setting = CleanApp.getPrefs().getString(
            StringDecoder.decode(""), 
            StringDecoder.decode("")
        );
        
        slideListener.activity.bottomView.startAnimation(fadeAnimation);
        
        // Shows the button for type 2 when the stored string matches, or for type 1 when usage
        // access or the stored flag is missing. ChargeMonitorActivity.onActivityResult hides it
        // again once these no longer hold.
        if ((slideListener.activity.chargeType == 2 && setting.equals(StringDecoder.decode(""))) || 
            (slideListener.activity.chargeType == 1 && 
             (!PrefsHelper2.isUsageStatsAllowed(slideListener.activity) || 
              !CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), false)))) {
            
            slideListener.activity.actionButton.setVisibility(View.VISIBLE);
            slideListener.activity.actionButton.startAnimation(fadeAnimation);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Required implementation of AnimatorListener
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Required implementation of AnimatorListener
    }
}
