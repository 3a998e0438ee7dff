/*
 * Animator listener that opens the result page of the list activity it was built with once an
 * animation ends; a null activity throws a NullPointerException instead.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ns.phone.boost.cleaner.app.qn.QNListActivity;

import java.util.Objects;

public class AnimationEndListener2 extends AnimatorListenerAdapter {

    public final QNListActivity activity;

    public AnimationEndListener2(QNListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        QNListActivity listActivity = this.activity;
        Objects.requireNonNull(listActivity);
        listActivity.openResultPage();
    }

}
