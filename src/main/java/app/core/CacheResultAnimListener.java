/*
 * Responds when an animation ends on the cache result screen by setting the screen's animating
 * flag. The start, cancel and repeat callbacks do nothing.
 */
package app.core;

import android.animation.Animator;

import com.ns.phone.boost.cleaner.app.activity.CacheResultActivity;

import java.util.Objects;

public class CacheResultAnimListener implements Animator.AnimatorListener {
    public final CacheResultActivity activity;

    public CacheResultAnimListener(CacheResultActivity ativity) {
        this.activity = ativity;
    }

    @Override
    public void onAnimationStart(Animator arg0) {
    }

    @Override
    public void onAnimationCancel(Animator arg0) {
    }

    @Override
    public void onAnimationRepeat(Animator arg0) {
    }

    @Override
    public void onAnimationEnd(Animator arg0) {
        CacheResultActivity ativity = this.activity;
        // The flag is set before the mLoadingAd check, so it is set even when the method returns
        // early.
        ativity.animating = true;
        if(!ativity.mLoadingAd) {
            return;
        }
        // The adState branches call only null checks on the activity, so they change no state.
        int adState = ativity.adState;
        if(adState == 0) {
            Objects.requireNonNull(ativity);
            Objects.requireNonNull(this.activity);
        }
        else if(adState == 1) {
            Objects.requireNonNull(ativity);
            Objects.requireNonNull(this.activity);
        }
    }
}
