/*
 * Reacts to the end of a result-page animation by writing false to a stored preference flag,
 * depending on the activity's state. Only onAnimationEnd has behavior; cancel, repeat and start do
 * nothing.
 */
package app.core;

import android.animation.Animator;

import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.resultpage.BoostResultActivity;

import java.util.List;

public class BoostResultAnimatorListener2 implements Animator.AnimatorListener {
    public final BoostResultActivity activity;

    public BoostResultAnimatorListener2(BoostResultActivity boostResultActivity) {
        this.activity = boostResultActivity;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        String needShowRewarded = BoostResultActivity.TAG;
        BoostResultActivity boostResultActivity = this.activity;
        // Nothing happens unless the activity's forceZeroWait flag is set.
        if (!boostResultActivity.forceZeroWait) {
            return;
        }
        long startTime = boostResultActivity.startTime;
        // Only startTime values 1 and 2 write the flag. Any other value leaves preferences
        // untouched.
        if (startTime == 1L) {
            try {
                List<ActionData> list2 = boostResultActivity.resultItems;
                if (list2 != null && list2.size() > 0) {
                    int actionType = boostResultActivity.resultItems.get(0).actionType;
                }
                // apply writes asynchronously. The catch below repeats the same write, so the flag
                // is still set to false if reading the result items throws.
                CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), false).apply();
            } catch (Exception unused) {
                CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), false).apply();
            }
        } else if (startTime == 2L) {
            List<ActionData> list3 = boostResultActivity.resultItems;
            if (list3 != null && list3.size() > 0) {
                int actionType = boostResultActivity.resultItems.get(0).actionType;
            }
            // This branch has no try/catch, so an exception while reading resultItems here
            // propagates to the animator.
            CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), false).apply();
        }
    }
}
